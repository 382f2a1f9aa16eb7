/*
 * Creates the view models for two screens from one factory: the constructor that is used picks
 * mode, and create builds the matching model with the SavedStateHandle it is given. In mode 0 the
 * article id comes from the Bundle passed in; otherwise the page data and the draft flag come from
 * the activity's intent extras.
 */
package app.custo

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.common.getStringAndTrace
import app.page.EllaLorData
import app.ellalor.EllaLorViewModel
import app.ui.pages.getKustomComponent
import com.lanbedor.kustom.ui.pagesOrganization.PagesOrganizationActivity
import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity
import lifecycle.JsonUtils

class ViewModelFactory : AbstractSavedStateViewModelFactory {

    private val activity: Activity;
    // 0 builds PagesOrganizationViewModel, any other value builds EllaLorViewModel
    private val mode: Int;
    /**
     * Holds the Bundle in mode 0 and the Application in mode 1; create casts it back according to
     * mode.
     */
    private val argument: Any;

    /**
     * With null default arguments, the handle starts empty unless there is restored state.
     */
    constructor(activity: PagesOrganizationActivity, argument: Bundle) : super(activity, null){
        mode = 0;
        this.activity = activity;
        this.argument = argument;
    }

    constructor(activity: EllaLorActivity) : super(activity, null){
        mode = 1;
        this.activity = activity;
        this.argument = activity.application;
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return when(mode){
            0 -> {
                val argument = this.argument as Bundle;
                val articleId = argument.getStringAndTrace("article_id")
                PagesOrganizationViewModel(activity.application , articleId, handle) as T;
            }
            else -> {
                val intent = requireNotNull(this.activity.intent)
                val pageStr = intent.getStringExtra("photo_data")
                // The photo_data extra must be present and parse to EllaLorData; a missing extra
                // or a null parse result throws NullPointerException here.
                val ellaLorData: EllaLorData = JsonUtils.fromJson(EllaLorData::class.java, pageStr!!)!!
                // A missing from_draft extra counts as false.
                val fromDraft = intent.getBooleanExtra("from_draft", false);
                val application = (this.argument as Application);
                val kustomComponent = application.getKustomComponent();
                // Accepts EllaLorViewModel or any supertype of it. The intent is already
                // parsed by this point, so its errors surface first.
                if (!modelClass.isAssignableFrom(EllaLorViewModel::class.java)) {
                    throw IllegalArgumentException("This factory only handles `EllaLorViewModel`. $modelClass not supported")
                }
                EllaLorViewModel(application, ellaLorData, fromDraft, kustomComponent, handle) as T
            }
        }
    }



}
