/*
 * RecyclerView holder whose item view is the TextView itself, kept in a field so binding can set
 * its text directly.
 */
package app.ui2;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
  public final TextView textView;

  public TextViewHolder(TextView textView) {
    super(textView);
    this.textView = textView;
  }
}
