/*
 * Serves as one click listener for many unrelated screens: type picks a branch, and first and
 * second hold whatever that branch casts them to, so a wrong pairing fails with ClassCastException
 * only when the view is clicked. Most branches forward to a callback, adapter or helper, passing
 * the clicked view where needed; a few build a dialog, update a view model or select a gallery
 * section directly. Casts to function types check only that the object is a function of that
 * arity, so a wrong parameter type surfaces later, inside the callback.
 */
package app.layout

import android.content.Context
import android.net.Uri
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import app.account.menu.NoOpAction
import app.cart.AddressEditionBottomSheet
import app.binding.CartBinding
import app.binding.FragmentAddressBinding
import app.cart.ItemAdapter
import app.cart.ItemHolder
import app.checkout.RecapFragment
import app.country.CountryAdapter
import app.dispatch3.CollectionUtils2
import gallery.GalleryFragment
import gallery.IndexedPhoto
import gallery.PhotosListAdapter
import gallery2.DateViewHolder
import gallery2.PhotoViewHolder
import app.gallery3.DrawableRes
import app.gallery3.StringResources
import app.geo.country.Country
import app.internal.ui.ShapeLayerView
import orders.adapter.ArticleViewHolder
import orders.adapter.OrderArticleItem
import app.page.PageViewData
import app.page.EditableTextArea
import chat.date.PhotoItemState
import app.player.ui.LongVideoHolder
import app.player.ui.StorylyContainer
import app.resources.SmilyDialogBuilder
import app.resources6.PhotoAlbum
import app.resources8.StringResources as SubscribedStrings
import app.share.ShareAdapter
import app.share.ShareHolder
import app.subscription.SubscribeHolder
import app.tasks.LoginInputBinding
import app.tracking.ClickTracker
import app.ui2.VariantHolder
import app.ui2.VariantSelector
import auth.LoginInputView
import com.lanbedor.feature.payment.vendors.AlternativeVendor
import com.lanbedor.kustom.ui.video.VideoFunnelActivity
import com.google.android.material.button.MaterialButton
import com.valnoro.polabox.App
import com.valnoro.polabox.R
import app.custo.launch.CustoLauncher
import app.custo.launch.TemplateRepositoryImpl
import app.model.OpeningType
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger2
import app.article2.ArticleManager
import com.valnoro.polabox.home.account.menu.MyAccountMenuView
import com.usercentrics.sdk.models.settings.PredefinedUILink
import com.usercentrics.sdk.ui.components.cards.ToggleEntrySectionKt
import com.usercentrics.sdk.ui.components.cards.UContentToggleEntryPM
import com.usercentrics.sdk.ui.firstLayer.UCFirstLayerViewModel
import com.usercentrics.sdk.ui.firstLayer.component.UCFirstLayerLinksKt
import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader
import com.usercentrics.sdk.ui.theme.UCThemeData

class SwitchClickListener(val type: Int, val first: Any?, val second: Any?) : View.OnClickListener {
	/**
	 * Checkbox shortcut: maps to branch 2, with the callback in first and the checkbox in second.
	 */
	constructor(checkBox: CheckBox, onOptinClicked: (View) -> Unit) : this(2, onOptinClicked, checkBox)

	override fun onClick(v: View) {
		// Each type from 0 to 24 has its own branch; any other value falls through to the last
		// branch, which passes second as a PhotoAlbum to first.
		when (type) {
			0 -> (first as (String) -> Unit)((second as PageViewData).identifier)
			1 -> (first as (String) -> Unit)((second as EditableTextArea).editableModel.identifier)
			// The selected state flips before the callback runs, so the callback sees the new
			// state; an unselected checkbox becomes selected on the first click.
			2 -> (second as View).apply {
				isSelected = !isSelected
				(first as (View) -> Unit)(this)
			}
			3 -> (first as LoginInputBinding).apply {
				val view = second as LoginInputView
				(checkBox as CheckBox).isSelected
				// Submits the text now in the input to the view's presenter; with no presenter,
				// nothing is submitted.
				view.presenter?.onSubmit((input as EditText).text.toString())
			}
			4 -> {
				(first as CountryAdapter).onCountryClick(second as Country)
			}
			5 -> {
				(first as VideoFunnelActivity).captureLauncher.launch(second as Uri)
			}
			6 -> {
				val adapter = first as VariantSelector
				val holder = second as VariantHolder
				// Clicks are ignored while the selector is disabled; otherwise the clicked row
				// becomes selectedPosition before onVariantSelected, if set, receives the item.
				if (adapter.enabled) {
					adapter.selectedPosition = holder.bindingAdapterPosition
					adapter.onVariantSelected?.invoke(holder.item.variantItem)
				}
			}
			7 -> (first as ShareAdapter).run {
				// The holder's adapter position indexes items, so the listener receives the item
				// bound to the clicked row.
				listener?.invoke(items[(second as ShareHolder).bindingAdapterPosition])
			}
			8 -> (first as FragmentAddressBinding).let {
				// Autocomplete starts only when the address field already has focus.
				if (it.inputEditAddress.isFocused) {
					(second as AddressEditionBottomSheet).launchAutoComplete2()
				}
			}
			9 -> {
				// The image view's selected state picks which stored function runs: progressState
				// when selected, playbackState otherwise; the picked value must not be null.
				val callback: () -> Unit = with(first as LongVideoHolder) {
					if ((binding.second as ImageView).isSelected) {
						(second as StorylyContainer).progressState!!
					} else {
						(second as StorylyContainer).playbackState!!
					}
				}

				callback.invoke()
			}
			// Branches 10 to 17 hand first and second, and from 14 on also the clicked view, to
			// static helpers.
			10 -> ShapeLayerView.handleClick(first as ShapeLayerView, second as String)
			11 -> (first as (Point) -> Unit).invoke(second as Point)
			12 -> with(first as ItemAdapter) {
				adapterList.run { onItemClick(elementAt((second as ItemHolder).bindingAdapterPosition)) }
			}
			13 -> (first as (AlternativeVendor) -> Unit)(second as AlternativeVendor)
			14 -> ToggleEntrySectionKt.a(first as (UContentToggleEntryPM) -> Unit, second as UContentToggleEntryPM, v)
			15 -> UCFirstLayerLinksKt.a(first as UCFirstLayerViewModel, second as PredefinedUILink, v)
			16 -> UCSecondLayerHeader.i(first as UCSecondLayerHeader, second as PredefinedUILink, v)
			17 -> UCSecondLayerHeader.k(first as UCSecondLayerHeader, second as UCThemeData, v)
			18 -> with(first as SubscribeHolder) {
				// The subscribe action runs first; the button is then disabled and relabeled, so
				// it takes no further clicks.
				onSubscribe()
				(second as MaterialButton).run {
					isEnabled = false
					text = context.getString(SubscribedStrings.subscribed_cta)
				}
			}
			// The wrapped listener handles the click before trackClick(1) is recorded.
			19 -> with(first as ClickTracker<*>) {
				(second as View.OnClickListener).onClick(v)
				trackClick(1)
			}

			20 -> {
				val context = first as Context
				val parent = second as MyAccountMenuView

				// A dialog with a single text field whose content becomes the template id for
				// startCustomization.
				val layout = FrameLayout(context)
				val editText = EditText(context).also {
					// The field must be added before its layoutParams are read: the FrameLayout
					// then gives it default params, which are MarginLayoutParams, whereas before
					// adding they are null and the cast below would fail.
					layout.addView(it)
					it.setHint(R.string.debug_dialog_edittext_hint)
				}

				// Setup content
				val horizontalMargin = parent.resources.getDimensionPixelSize(
						R.dimen.spacing2w)
				(editText.layoutParams as ViewGroup.MarginLayoutParams).run {
					leftMargin = horizontalMargin
					rightMargin = horizontalMargin
					// Assigning the params back makes the new margins take effect.
					editText.layoutParams = this
				}

				val dialogBuilder = SmilyDialogBuilder(context, 0)
				dialogBuilder.setTitleResWithIcon(R.string.debug_dialog_title, R.drawable.img_stars_bicolors_72)
				(dialogBuilder.withCustomView(layout) as SmilyDialogBuilder)
						.setPositiveButton(R.string.ok_button) { startCustomization(context, editText.text.toString()) }
						.setNeutralButton(R.string.cancel_button, NoOpAction)
						.display()
			}
			21 -> {
				with(first as RecapFragment) {
					val binding = second as CartBinding
					val model = viewModel
					// Each click copies the checkbox's current state to the view model.
					val checked = binding.giftCheckbox.isChecked
					model.setGiftCheckbox(checked)
				}
			}
			22 -> {
				val holder = first as ArticleViewHolder
				val article = second as OrderArticleItem
				// The article must have a non-null id.
				holder.onOrderAgain(article.id!!)
			}
			23 -> {
				// first is only cast here; the dialog uses the clicked photo holder's context, and
				// its single button has no action.
				first as GalleryFragment
				val context = (second as PhotoViewHolder).itemView.context
				val dialogBuilder = SmilyDialogBuilder(context, 0)
				dialogBuilder.setTitleResWithIcon(StringResources.gallery_too_big_photo_title,
						DrawableRes.img_alert_warning_72)
				dialogBuilder.withMessage(StringResources.gallery_too_big_photo_message)
				dialogBuilder.setPositiveButton(StringResources.gallery_too_big_photo_button, actionBlock = null)
						.display()
			}
			24 -> {
				val adapter = first as GalleryFragment
				val holder = second as DateViewHolder
				// Toggles the selection of the photos between the clicked header and the next one
				val listener = adapter.photoClickListener as PhotosListAdapter?
				if (listener != null) {
					val headerPosition = holder.bindingAdapterPosition
					val allPhotos = adapter.photosProvider.invoke()

					// Example: a header at 4 and the next header at 9 give firstIndex 5, count 5
					// and indexes 5 to 9; zip stops at the shorter of the sublist and the index
					// list, so each photo is paired with its own adapter index.
					val nextHeaderPosition = CollectionUtils2.nextHeaderIndex(headerPosition, allPhotos)
					val firstIndex = headerPosition + 1
					val count = nextHeaderPosition - headerPosition
					val photosBetweenCommitAndHeader: List<PhotoItemState> = CollectionUtils2.subListBetween(
							firstIndex, nextHeaderPosition, allPhotos)
					val selectionTargetState = CollectionUtils2.isAnyUnselected(photosBetweenCommitAndHeader)
					allPhotos.size
					val allIndexes: List<Int> = List(count) { firstIndex + it }
					val indexedPhotos: List<IndexedPhoto> =
							photosBetweenCommitAndHeader.zip(allIndexes) { photo, index ->
								IndexedPhoto(photo = photo, index = index)
							}
					val indexedPhotosToSelect: List<IndexedPhoto> = indexedPhotos.filter {
						// When the flag is true only unselected photos are kept, otherwise only
						// selected ones.
						if (selectionTargetState) !it.photo.selected else it.photo.selected
					}
					// The chosen photos go to onSectionSelected together with a reference to the
					// adapter's onPhotoClicked.
					adapter.onSectionSelected.invoke(
							indexedPhotosToSelect,
							listener::onPhotoClicked)
				}
			}
			else -> (first as (PhotoAlbum) -> Unit)(second as PhotoAlbum)
		}
	}

	/**
	 * The debug shortcut opens the editor for the typed template id, as a new creation; the
	 * launcher's errors are logged and nothing opens.
	 */
	private fun startCustomization(context: Context, templateId: String) {
		MainScope().launch {
			try {
				// The application context must be an App, since its appComponent feeds the
				// ArticleManager.
				val application = context.applicationContext
				val intent = CustoLauncher.buildLaunchIntent(
						context,
						templateId,
						ArticleManager(application, (application as App).appComponent),
						TemplateRepositoryImpl(context.cacheDir),
						OpeningType.CREATION,
						false
				)
				// A null intent leaves the screen as it is, without logging.
				if (intent != null) context.startActivity(intent)
			} catch (exception: Exception) {
				Logger2.warn("SwitchClickListener", "Can't start customization $templateId", exception)
			}
		}
	}

}
