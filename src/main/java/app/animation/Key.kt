/*
 * Wraps a nullable key and a holder so instances compare and hash by both together.
 */
package app.animation

class Key(val key:Any?,var holder:Any){
    override fun equals(other: Any?): Boolean {
        return other is Key&& other.key==key&& other.holder==holder
    }

    override fun hashCode(): Int {
        return 31*(key?.hashCode()?:0)+holder.hashCode()
    }

}
