package app.ui.util2

/**
 * The continuation that the hand-written suspend code hands on: the stdlib's, under the name that
 * code uses (context and resumeWith come from it).
 */
interface Continuation2<in T> : kotlin.coroutines.Continuation<T>
