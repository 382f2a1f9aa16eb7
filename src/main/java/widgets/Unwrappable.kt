package widgets

/** Marks a value class whose value is its first primitive field (com.bumptech.glide.c_2.unwrap unwraps it). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Unwrappable
