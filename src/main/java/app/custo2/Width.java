/*
 * Value class holding one long, min, set from n_2.c on construction; equals, hashCode and toString
 * all go through n_2 helpers instead of using the raw long.
 */
package app.custo2;

import A3.a_2;

import c1.n_2;

public final class Width {
    public final long min;

    public Width() {
        this.min = n_2.c;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Width)) {
            return false;
        }
        Width width = (Width) obj;
        if (!n_2.a(this.min, width.min)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return n_2.d(this.min);
    }

    @Override
    public String toString() {
        return a_2.A("Width(min=", n_2.e(this.min), ")");
    }
}
