/*
 * Copies the given extras' entries into its own map at construction and answers get from that map.
 */
package app.extras

class MutableExtras(initialExtras: CreationExtrasRef = CreationExtrasRef.Empty) : CreationExtrasRef() {

    init {
        this.extras.putAll(initialExtras.extras)
    }

    override fun get(key: AddPagesContinuation): Any? = extras[key]
}
