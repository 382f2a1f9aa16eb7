/*
 * Page layout model that carries an album list of arbitrary, nullable items.
 */
package app.album

class AlbumList(val albumList: List<Any?>) : PageLayoutModel() {

}
