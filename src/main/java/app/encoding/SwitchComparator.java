/*
 * One Comparator class whose ordering is chosen by kind, which is fixed at construction. Most
 * values from 0 to 22 pick a branch that casts both arguments to one element type and compares one
 * property. Any other value, negative ones included, uses the default branch. Most branches sort
 * ascending, but kinds 13, 15, 17 and 21 sort descending. An argument of the wrong type throws
 * ClassCastException.
 */
package app.encoding;

import androidx.core.view.ViewCompat;
import views.ViewTags;

import signature.SignatureToken;

import kotlin.Pair;

import app.photos.ui.OverlayController;
import app.storyly.layer.StorylyLayerItem;
import app.ending.ContentValidationWarningWithOrder;
import app.photo3.PhotoItem;
import app.geo.country.Country;
import app.model.Article;

import ordering.OrderedItem;
import ranking.RankedItem;
import scoring.ScoredItem;
import sorting.SortableItem;
import charsets.CharsetRank;
import signatures.SignatureOrdering;
import naming.NamedItem;
import kotlin.comparisons.ComparisonsKt;

import android.view.View;

import androidx.appcompat.widget.ComposeScreens;
import java.util.Objects;

import com.lanbedor.api.v2.model.ApiCountry;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Comparator for several element types; the ordering used is chosen by {@code kind}.
 */
public final class SwitchComparator implements Comparator {
    public final int kind;

    /**
     * One instance orders one element type, so a collection needs the kind that matches its
     * elements.
     */
    public SwitchComparator(int selector) {
        this.kind = selector;
    }

    @Override
    public int compare(Object firstParam, Object secondParam) {
        switch (this.kind) {
            // Orders EncodingState by bitCost, lowest first: 40 against 52 gives -12.
            case 0:
                EncodingState l = (EncodingState) firstParam;
                EncodingState r = (EncodingState) secondParam;
                return l.bitCost - r.bitCost;
            // compareValues puts null before any non-null sortKey; the other compareValues
            // branches do the same.
            case 1:
                SortableItem left1 = (SortableItem) firstParam;
                SortableItem right1 = (SortableItem) secondParam;
                return ComparisonsKt.compareValues(left1.sortKey, right1.sortKey);
            // A missing getExpiresAt counts as Long.MAX_VALUE, so photos without one sort after
            // all dated ones.
            case 2:
                PhotoItem left2 = (PhotoItem) firstParam;
                PhotoItem right2 = (PhotoItem) secondParam;
                Long leftTimestamp = left2.getExpiresAt();
                if (leftTimestamp != null) {
                    leftTimestamp.longValue();
                } else {
                    leftTimestamp = Long.MAX_VALUE;

                }

                Long rightTimestamp = right2.getExpiresAt();
                if (rightTimestamp != null) {
                    rightTimestamp.longValue();
                } else {
                    rightTimestamp = Long.MAX_VALUE;

                }

                return ComparisonsKt.compareValues(leftTimestamp, rightTimestamp);
            // Each comparison maps both countries again with mapCountry, then compares their
            // names.
            case 3:
                ApiCountry ca = (ApiCountry) firstParam;
                ApiCountry cb = (ApiCountry) secondParam;
                Country left = ComposeScreens.mapCountry(ca);
                Country right = ComposeScreens.mapCountry(cb);
                return ComparisonsKt.compareValues(left.getName(), right.getName());
            // Orders by index, smallest first.
            case 4:
                OrderedItem a = (OrderedItem) firstParam;
                OrderedItem b = (OrderedItem) secondParam;
                return a.index - b.index;
            // Orders articles by getUpdatedAt, earliest first.
            case 5:
                Article l1 = (Article) firstParam;
                Article r1 = (Article) secondParam;
                return ComparisonsKt.compareValues(l1.getUpdatedAt(), r1.getUpdatedAt());
            // Compares int arrays by their first element, so an empty array throws.
            case 6:
                int[] cc0 = (int[]) firstParam;
                int[] cc1 = (int[]) secondParam;
                return cc0[0] - cc1[0];
            // Uses natural ordering; a null first argument throws NullPointerException.
            case 7:
                Comparable f = (Comparable) firstParam;
                Comparable s = (Comparable) secondParam;
                return f.compareTo(s);
            // Orders layer items by getStartTime.
            case 8:
                StorylyLayerItem lhs = (StorylyLayerItem) firstParam;
                StorylyLayerItem rhs = (StorylyLayerItem) secondParam;
                return ComparisonsKt.compareValues(lhs.getStartTime(), rhs.getStartTime());
            // Orders views by getTop, so the view nearest the top of its parent comes first.
            case 9:
                View view1 = (View) firstParam;
                View view2 = (View) secondParam;
                return view1.getTop() - view2.getTop();
            // Orders byte arrays by length, shortest first.
            case 10:
                byte[] b1 = (byte[]) firstParam;
                byte[] b2 = (byte[]) secondParam;
                return b1.length - b2.length;
            // Orders by the rank field.
            case 11:
                RankedItem left3 = (RankedItem) firstParam;
                RankedItem right3 = (RankedItem) secondParam;
                return ComparisonsKt.compareValues(left3.rank, right3.rank);
            // Orders by score, lowest first.
            case 12:
                ScoredItem l2 = (ScoredItem) firstParam;
                ScoredItem r2 = (ScoredItem) secondParam;
                return l2.score - r2.score;
            // The arguments are swapped, so a constructor with three parameters sorts before one
            // with one.
            case 13:
                Constructor c1 = (Constructor) firstParam;
                Constructor c2 = (Constructor) secondParam;
                return ComparisonsKt.compareValues(c2.getParameterTypes().length, c1.getParameterTypes().length);
            case 14:
                Objects.requireNonNull(firstParam);
                Objects.requireNonNull(secondParam);
                throw null;
            // Orders by ViewCompat.getZ with the highest first: z 8 against z 2 gives -1, and
            // equal z gives 0.
            case 15:
                View l3 = (View) firstParam;
                View r3 = (View) secondParam;
                WeakHashMap viewTags = ViewTags.tags;
                float leftZ = ViewCompat.getZ(l3);
                float rightZ = ViewCompat.getZ(r3);
                int i;
                if (leftZ > rightZ) {
                    i = -1;
                } else if (leftZ < rightZ) {
                    i = 1;
                } else {
                    i = 0;
                }

                return i;
            // Orders charsets by their CharsetRank.rank value.
            case 16:
                Charset df1 = (Charset) firstParam;
                Charset df2 = (Charset) secondParam;
                return ComparisonsKt.compareValues(CharsetRank.rank(df1), CharsetRank.rank(df2));
            // Swapped arguments order the pairs by their Float second value, highest first, so 0.9
            // comes before 0.4.
            case 17:
                Pair p2 = (Pair) firstParam;
                Pair p1 = (Pair) secondParam;
                return ComparisonsKt.compareValues((Float) p1.getSecond(), (Float) p2.getSecond());
            // Orders methods alphabetically by name.
            case 18:
                Method m1 = (Method) firstParam;
                Method m2 = (Method) secondParam;
                return ComparisonsKt.compareValues(m1.getName(), m2.getName());
            // Each argument is cast to OverlayController and then to NamedItem, and the names are
            // compared.
            case 19:
                return ComparisonsKt.compareValues(((NamedItem) ((OverlayController) firstParam)).getName(), ((NamedItem) ((OverlayController) secondParam)).getName());
            // A null result from SignatureOrdering.compare counts as equal, giving 0.
            case 20:
                SignatureToken token1 = (SignatureToken) firstParam;
                SignatureToken token2 = (SignatureToken) secondParam;
                Integer reject = SignatureOrdering.compare(token1, token2);
                int cmp = reject != null ? reject.intValue() : 0;
                return Integer.valueOf(cmp);
            // Swapped arguments order the pairs by their Integer second value, highest first.
            case 21:
                Pair v2 = (Pair) firstParam;
                Pair v1 = (Pair) secondParam;
                return ComparisonsKt.compareValues((Integer) v1.getSecond(), (Integer) v2.getSecond());
            // Orders map entries by key, which must be a String or the cast throws.
            case 22:
                Map.Entry entry1 = (Map.Entry) firstParam;
                Map.Entry entry2 = (Map.Entry) secondParam;
                return ComparisonsKt.compareValues((String) entry1.getKey(), (String) entry2.getKey());
            // Reached by any kind outside 0 to 22; orders warnings by getOrder.
            default:
                ContentValidationWarningWithOrder a3 = (ContentValidationWarningWithOrder) firstParam;
                ContentValidationWarningWithOrder b3 = (ContentValidationWarningWithOrder) secondParam;
                return ComparisonsKt.compareValues(a3.getOrder(), b3.getOrder());
        }
    }

}
