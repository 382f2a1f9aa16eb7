package holders

/** Holds one reference that its owner reads and replaces (the database wrapper of com.bumptech.glide.c_2.wrapDatabase). */
class RefHolder(var value: Any? = null)
