/*
 * Rebuilds objects from a Parcel for Android's Parcelable machinery: kind, fixed at construction,
 * picks one of thirty classes, with 0 to 28 named explicitly and every other value falling to
 * TimeSignalCommand. Most branches of createFromParcel hand the parcel to the class's own
 * constructor. Kinds 3, 6 and 21 and the fallback read fields here instead, and must follow
 * exactly the order and types the writer used. newArray follows the same numbering, so both
 * methods of one creator agree on the element class.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.flac.PictureFrame
import androidx.media3.extractor.metadata.flac.VorbisComment
import androidx.media3.extractor.metadata.icy.IcyHeaders
import androidx.media3.extractor.metadata.icy.IcyInfo
import androidx.media3.extractor.metadata.id3.ApicFrame
import androidx.media3.extractor.metadata.id3.BinaryFrame
import androidx.media3.extractor.metadata.id3.ChapterFrame
import androidx.media3.extractor.metadata.id3.ChapterTocFrame
import androidx.media3.extractor.metadata.id3.CommentFrame
import androidx.media3.extractor.metadata.id3.GeobFrame
import androidx.media3.extractor.metadata.id3.InternalFrame
import androidx.media3.extractor.metadata.id3.MlltFrame
import androidx.media3.extractor.metadata.id3.PrivFrame
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.extractor.metadata.id3.UrlLinkFrame
import androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata
import androidx.media3.extractor.metadata.mp4.SmtaMetadataEntry
import androidx.media3.extractor.metadata.scte35.PrivateCommand
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand
import androidx.versionedparcelable.ParcelImpl
import com.appsamurai.storyly.exoplayer2.common.metadata.Metadata
import com.appsamurai.storyly.exoplayer2.common.offline.StreamKey
import com.appsamurai.storyly.exoplayer2.hls.HlsTrackMetadataEntry
import com.google.android.material.badge.BadgeState
import com.valnoro.polabox.shared.Price
import java.util.Locale
import yd.M_2

// One creator type shared by several parcelable classes; `kind` selects which one is built.
class MetadataParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    /**
     * A read out of order or of the wrong type yields wrong values or throws, and leaves the
     * parcel position misaligned for whatever is read after this object.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return if (this.kind == 0) {
            // Kinds 0 to 2 build the exoplayer2 classes imported above, not the media3 ones used
            // from kind 6 on.
            Metadata(parcel)
        } else if (this.kind == 1) {
            StreamKey(parcel)
        } else if (this.kind == 2) {
            HlsTrackMetadataEntry(parcel)
        } else if (this.kind == 3) {
            val state = BadgeState.State(0)
            state.i = 255
            state.j = -2
            state.k = -2
            state.q = true
            // The writer fixes this field order: a plain int, seven nullable Ints, three plain
            // ints, a nullable string, an int, seven more nullable Ints, a nullable Boolean and a
            // Locale.
            state.a = parcel.readInt()
            // Read as Serializable and cast, so a null written here comes back null, while a
            // non-Int value throws ClassCastException.
            state.b = parcel.readSerializable() as Int?
            state.c = parcel.readSerializable() as Int?
            state.d = parcel.readSerializable() as Int?
            state.e = parcel.readSerializable() as Int?
            state.f = parcel.readSerializable() as Int?
            state.g = parcel.readSerializable() as Int?
            state.h = parcel.readSerializable() as Int?
            state.i = parcel.readInt()
            state.j = parcel.readInt()
            state.k = parcel.readInt()
            // readString may return null, which m accepts.
            state.m = parcel.readString()
            state.n = parcel.readInt()
            state.p = parcel.readSerializable() as Int?
            state.r = parcel.readSerializable() as Int?
            state.s = parcel.readSerializable() as Int?
            state.t = parcel.readSerializable() as Int?
            state.u = parcel.readSerializable() as Int?
            state.v = parcel.readSerializable() as Int?
            state.w = parcel.readSerializable() as Int?
            state.q = parcel.readSerializable() as Boolean?
            state.l = parcel.readSerializable() as Locale?
            state
        } else if (this.kind == 4) {
            ParcelImpl(parcel)
        } else if (this.kind == 5) {
            Price(parcel)
        } else if (this.kind == 6) {
            // The string precedes the int in the parcel even though the constructor takes the int
            // first; !! throws NullPointerException if the string was written as null.
            val value = parcel.readString()!!
            val code = parcel.readInt()
            AppInfoTable(code, value)
        } else if (this.kind == 7) {
            // From here most kinds delegate to the class's Parcel constructor, which reads its own
            // fields.
            EventMessage(parcel)
        } else if (this.kind == 8) {
            PictureFrame(parcel)
        } else if (this.kind == 9) {
            VorbisComment(parcel)
        } else if (this.kind == 10) {
            IcyHeaders(parcel)
        } else if (this.kind == 11) {
            IcyInfo(parcel)
        } else if (this.kind == 12) {
            ApicFrame(parcel)
        } else if (this.kind == 13) {
            BinaryFrame(parcel)
        } else if (this.kind == 14) {
            ChapterFrame(parcel)
        } else if (this.kind == 15) {
            ChapterTocFrame(parcel)
        } else if (this.kind == 16) {
            CommentFrame(parcel)
        } else if (this.kind == 17) {
            GeobFrame(parcel)
        } else if (this.kind == 18) {
            InternalFrame(parcel)
        } else if (this.kind == 19) {
            MlltFrame(parcel)
        } else if (this.kind == 20) {
            PrivFrame(parcel)
        } else if (this.kind == 21) {
            // id and the array must be present or !! throws, while description may be null; M_2.p
            // converts the array before it reaches the constructor.
            val id = parcel.readString()!!
            val description = parcel.readString()
            val values = parcel.createStringArray()!!
            TextInformationFrame(id, description, M_2.p(values))
        } else if (this.kind == 22) {
            UrlLinkFrame(parcel)
        } else if (this.kind == 23) {
            MotionPhotoMetadata(parcel)
        } else if (this.kind == 24) {
            SmtaMetadataEntry(parcel)
        } else if (this.kind == 25) {
            PrivateCommand(parcel)
        } else if (this.kind == 26) {
            SpliceInsertCommand(parcel)
        } else if (this.kind == 27) {
            // This command has no fields, so nothing is read and the parcel position is left
            // unchanged.
            SpliceNullCommand()
        } else if (this.kind == 28) {
            SpliceScheduleCommand(parcel)
        } else {
            // Two longs are read in order and passed positionally; this branch also serves any
            // kind outside 0 to 28, so an unexpected kind is read as this command.
            val firstValue = parcel.readLong()
            val secondValue = parcel.readLong()
            TimeSignalCommand(firstValue, secondValue)
        }
    }

    /**
     * Each branch makes an array of its specific class, and the runtime type stays that class
     * after the cast, so storing any other type in it throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // A negative size throws NegativeArraySizeException from arrayOfNulls; zero gives an empty
        // array.
        return (if (this.kind == 0) {
            arrayOfNulls<Metadata>(size)
        } else if (this.kind == 1) {
            arrayOfNulls<StreamKey>(size)
        } else if (this.kind == 2) {
            arrayOfNulls<HlsTrackMetadataEntry>(size)
        } else if (this.kind == 3) {
            // Kind 3 makes BadgeState.State elements, matching the object filled in field by field
            // above.
            arrayOfNulls<BadgeState.State>(size)
        } else if (this.kind == 4) {
            arrayOfNulls<ParcelImpl>(size)
        } else if (this.kind == 5) {
            arrayOfNulls<Price>(size)
        } else if (this.kind == 6) {
            arrayOfNulls<AppInfoTable>(size)
        } else if (this.kind == 7) {
            arrayOfNulls<EventMessage>(size)
        } else if (this.kind == 8) {
            arrayOfNulls<PictureFrame>(size)
        } else if (this.kind == 9) {
            arrayOfNulls<VorbisComment>(size)
        } else if (this.kind == 10) {
            arrayOfNulls<IcyHeaders>(size)
        } else if (this.kind == 11) {
            arrayOfNulls<IcyInfo>(size)
        } else if (this.kind == 12) {
            arrayOfNulls<ApicFrame>(size)
        } else if (this.kind == 13) {
            arrayOfNulls<BinaryFrame>(size)
        } else if (this.kind == 14) {
            arrayOfNulls<ChapterFrame>(size)
        } else if (this.kind == 15) {
            arrayOfNulls<ChapterTocFrame>(size)
        } else if (this.kind == 16) {
            arrayOfNulls<CommentFrame>(size)
        } else if (this.kind == 17) {
            arrayOfNulls<GeobFrame>(size)
        } else if (this.kind == 18) {
            arrayOfNulls<InternalFrame>(size)
        } else if (this.kind == 19) {
            arrayOfNulls<MlltFrame>(size)
        } else if (this.kind == 20) {
            arrayOfNulls<PrivFrame>(size)
        } else if (this.kind == 21) {
            // Matches kind 21, whose object is built from fields read here rather than by a Parcel
            // constructor.
            arrayOfNulls<TextInformationFrame>(size)
        } else if (this.kind == 22) {
            arrayOfNulls<UrlLinkFrame>(size)
        } else if (this.kind == 23) {
            arrayOfNulls<MotionPhotoMetadata>(size)
        } else if (this.kind == 24) {
            arrayOfNulls<SmtaMetadataEntry>(size)
        } else if (this.kind == 25) {
            arrayOfNulls<PrivateCommand>(size)
        } else if (this.kind == 26) {
            arrayOfNulls<SpliceInsertCommand>(size)
        } else if (this.kind == 27) {
            // Kind 27 still gets a typed array even though its object reads nothing.
            arrayOfNulls<SpliceNullCommand>(size)
        } else if (this.kind == 28) {
            arrayOfNulls<SpliceScheduleCommand>(size)
        } else {
            // Same fallback as createFromParcel, so an unknown kind yields TimeSignalCommand on
            // both paths.
            arrayOfNulls<TimeSignalCommand>(size)
        }) as Array<Any?>
    }
}
