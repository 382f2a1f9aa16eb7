/*
 * In GoogleAuthApi.SELECT_ALL mode, reloads pictures and republishes the selection state;
 * otherwise it loads them and selects all.
 */
package app.gallery4

suspend fun PhotoSelectionViewModel.runSelectAll() {
   val selectCount = this.selectionState.value
   if (selectCount?.mode === GoogleAuthApi.SELECT_ALL) {
      if (this.loadPictures(true)) {
         this.publishSelectionState()
      }
   } else if (this.loadPictures(false)) {
      this.selectAll()
   }
}
