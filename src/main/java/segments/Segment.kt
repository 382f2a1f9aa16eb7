package segments

/** One entry of the segment table that [app.io.ScratchBuffer]'s kind 10 holds; nothing reads an entry's content yet. */
class Segment
