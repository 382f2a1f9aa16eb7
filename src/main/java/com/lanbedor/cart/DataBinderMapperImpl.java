package com.lanbedor.cart;

import N1.a_2;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a_2 {
  // This module has no layouts of its own, so the lookup table stays empty.
  static {
    new SparseIntArray(0);
  }

  @Override
  public final List a() {
    // The list holds only the base-adapters mapper, as this module adds no bindings of its own.
    ArrayList result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
