/*
 * Full-window popup that shows a bottom sheet with a grid of device images plus configured media,
 * a toolbar and a floating action menu. The constructor does all setup in order. It chooses
 * whether the sheet starts fully expanded or peeking above the keyboard, then queries MediaStore
 * for up to 500 recent images and merges them with the model's extra and selected media. It then
 * builds adapter items, marks the selected ones, notifies the presenter's listeners and adds menu
 * entries. Item and menu clicks go through a ViewBinderHelper built from the model, this popup and
 * the presenter; the presenter is read back from its third field. updateStatusBarColor follows the
 * sheet's expansion, updateTitle shows the selection count, and dismiss clears presenter state and
 * tells listeners.
 */
package app.imagestream;

import adapter.ImageStreamAdapter;
import animation.StatusBarColorListener;
import app.resources7.AttrIds;
import app.resources7.ColorIds;
import app.resources7.DimenIds;
import app.resources7.DrawableIds;
import app.resources7.IntegerIds;
import app.resources7.StringIds;
import app.resources7.ViewIds;
import emoji.ViewBinderHelper;
import compat.ContentQueries;
import layout.BehaviorLayoutParams;
import views.PageTitleResolver;
import views.ViewTags;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.E0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import zendesk.belvedere.BelvedereUi;
import zendesk.belvedere.FloatingActionMenu;
import zendesk.belvedere.MediaResult;

public final class ImageStreamPopup extends PopupWindow implements ImageStreamContract {

  /**
   * Keeps static items and media items as separate lists. setItems replaces both together, so
   * every call here passes along the list it means to keep.
   */
  public final ImageStreamAdapter mediaAdapter;
  public final FloatingActionMenu floatingActionMenu;
  public final List mediaItems;
  public final BottomSheetBehavior bottomSheetBehavior;
  public final RecyclerView imageList;
  public final View dismissArea;
  public final View bottomSheet;
  public final View toolbarContainer;
  public final Toolbar toolbar;
  public final Activity activity;
  public static final int INITIAL_STATE;
  public final ViewBinderHelper controller;
  /**
   * Supplies the keyboard height used for the peek height, and the input-trap view that is posted
   * to when the sheet peeks.
   */
  public final KeyboardHeightProvider keyboardHeightProvider;

  static {
    INITIAL_STATE = 0;
  }

  public ImageStreamPopup(
      Activity activity,
      final View contentView,
      ImageStreamPresenter presenter,
      BelvedereUi.UiConfig config) {
    // Content fills the window. Focusability starts false in the super call and is switched on
    // just after; input method mode is set to not needed.
    super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
    setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
    setFocusable(true);
    setTouchable(true);
    // A non-null background is given together with setOutsideTouchable, which PopupWindow uses for
    // handling touches outside the content.
    setBackgroundDrawable(new BitmapDrawable());
    setOutsideTouchable(true);

    bottomSheet = contentView.findViewById(ViewIds.bottom_sheet);
    dismissArea = contentView.findViewById(ViewIds.dismiss_area);
    imageList = (RecyclerView) contentView.findViewById(ViewIds.image_list);

    toolbar = (Toolbar) contentView.findViewById(ViewIds.image_stream_toolbar);
    toolbarContainer = contentView.findViewById(ViewIds.image_stream_toolbar_container);
    contentView.findViewById(ViewIds.image_stream_compat_shadow);

    floatingActionMenu = (FloatingActionMenu) contentView.findViewById(ViewIds.floating_action_menu);

    this.activity = activity;
    ImageStreamAdapter adapter = new ImageStreamAdapter();
    // The adapter's three lists start empty, so the later setItems calls can read staticItems and
    // mediaItems before anything has been assigned to them.
    adapter.staticItems = new ArrayList<>();
    adapter.mediaItems = new ArrayList<>();
    adapter.items = new ArrayList<>();
    this.mediaAdapter = adapter;
    this.keyboardHeightProvider = presenter.getKeyboardHeightProvider();
    this.mediaItems = config.d;

    ImageStreamModel imageStreamModel = new ImageStreamModel(contentView.getContext(), config);
    this.controller = new ViewBinderHelper(imageStreamModel, this, presenter);

    // The sheet starts fully expanded if the model says always expanded, if the activity is in
    // multi-window or picture-in-picture mode, or if a hardware keyboard is present. Otherwise it
    // starts expanded only when at least one accessibility service is enabled. Example: a phone in
    // normal mode with no hardware keyboard and no accessibility service gives false, so the sheet
    // peeks above the soft keyboard.
    boolean isInitiallyFullyExpanded;
    if (!imageStreamModel.alwaysExpanded) {
      if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N
              || !activity.isInMultiWindowMode() && !activity.isInPictureInPictureMode())
          && activity.getResources().getConfiguration().keyboard == Configuration.KEYBOARD_NOKEYS) {
        // Expand fully while accessibility services are enabled.
        AccessibilityManager accessibilityManager =
            (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager != null) {
          List<AccessibilityServiceInfo> enabledServices =
              accessibilityManager.getEnabledAccessibilityServiceList(47);
          isInitiallyFullyExpanded = enabledServices != null && enabledServices.size() > 0;
        } else {
          isInitiallyFullyExpanded = false;
        }
      } else {
        isInitiallyFullyExpanded = true;
      }
    } else {
      isInitiallyFullyExpanded = true;
    }

    // The column count comes from an integer resource, so it can vary by configuration.
    int colCount = bottomSheet.getContext().getResources().getInteger(
        IntegerIds.belvedere_image_stream_column_count);
    StaggeredGridLayoutManager layoutManager =
        new StaggeredGridLayoutManager(colCount);
    imageList.setLayoutManager(layoutManager);
    imageList.setHasFixedSize(true);
    imageList.setDrawingCacheEnabled(true);
    imageList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    // Change animations are off so that rebinding an item after its selected flag changes does not
    // play a change animation.
    E0_2 itemAnimator = new androidx.recyclerview.widget.p_2();
    itemAnimator.setSupportsChangeAnimations(false);
    imageList.setItemAnimator(itemAnimator);
    imageList.setAdapter(mediaAdapter);

    toolbar.setNavigationIcon(DrawableIds.belvedere_ic_close);
    toolbar.setNavigationContentDescription(StringIds.belvedere_toolbar_desc_collapse);
    toolbar.setBackgroundColor(Color.WHITE);
    // The navigation button listener and the toolbar container's behaviour receive opposite forms
    // of the expansion flag.
    toolbar.setNavigationOnClickListener(new NavigationClickListener(this, isInitiallyFullyExpanded));
    BehaviorLayoutParams toolbarLayoutParams =
        (BehaviorLayoutParams) toolbarContainer.getLayoutParams();
    if (toolbarLayoutParams != null) {
      toolbarLayoutParams.setBehavior(new BehaviorCallback(this, !isInitiallyFullyExpanded));
    }
    float elevation = bottomSheet.getContext().getResources()
        .getDimensionPixelSize(DimenIds.belvedere_bottom_sheet_elevation);
    WeakHashMap viewMap = ViewTags.viewMap;
    PageTitleResolver.setElevation(imageList, elevation);
    bottomSheetBehavior = BottomSheetBehavior.f(bottomSheet);
    bottomSheetBehavior.a(new com.google.android.material.bottomsheet.k(this, 2));

    ViewUtils.applyWindowFlags(getContentView(), false);

    if (!isInitiallyFullyExpanded) {
      // Peek at the keyboard height plus the sheet's top padding.
      int paddingTop = bottomSheet.getPaddingTop();
      bottomSheetBehavior.l(keyboardHeightProvider.getKeyboardHeight() + paddingTop);
      bottomSheetBehavior.m(BottomSheetBehavior.STATE_COLLAPSED);
      // After this, KeyboardLayoutListener recomputes the same keyboard-height-plus-padding value
      // whenever it measures a new positive keyboard height.
      keyboardHeightProvider.setKeyboardHeightListener(new BottomSheetKeyboardListener(this));
    } else {
      bottomSheetBehavior.J = true;
      bottomSheetBehavior.m(BottomSheetBehavior.STATE_EXPANDED);
      int defaultHeight = KeyboardHeightProvider.DEFAULT_HEIGHT;
      // When starting fully expanded, the soft keyboard is hidden through the focused view's
      // window token; with no focused view or no input service, this step is skipped.
      View currentFocus = activity.getCurrentFocus();
      if (currentFocus != null) {
        InputMethodManager inputMethodManager = (InputMethodManager) currentFocus.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
          inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
      }
    }

    imageList.setClickable(true);
    bottomSheet.setVisibility(View.VISIBLE);

    dismissArea.setOnTouchListener(
        new DismissTouchListener(this, mediaItems, activity));

    floatingActionMenu.setOnSendClickListener(new SendClickListener(this, 2));

    // Query the most recent images on the device.
    MediaProvider mediaProvider = (MediaProvider) imageStreamModel.mediaProvider;
    ArrayList deviceMedia = new ArrayList<>();
    ImageQuery imageQuery = (ImageQuery) mediaProvider.query;
    Context queryContext = imageQuery.context;
    Cursor cursor;
    // Without a query context there is no cursor, and deviceMedia stays empty.
    if (queryContext == null) {
      cursor = null;
    } else {
      int sdkVersion = imageQuery.sdkVersion;
      String sortColumn;
      // API 29 and above sorts by datetaken; older levels sort by date_modified.
      if (sdkVersion >= 29) {
        sortColumn = "datetaken";
      } else {
        sortColumn = "date_modified";
      }
      String[] projection = ImageQuery.PROJECTION;
      // From API 26 the limit and sort go through ContentResolver query-argument keys; a sort
      // direction of 1 is the descending constant, so the newest 500 rows come first.
      if (sdkVersion >= 26) {
        Bundle queryArgs = new Bundle();
        queryArgs.putInt("android:query-arg-limit", 500);
        queryArgs.putStringArray("android:query-arg-sort-columns", new String[]{sortColumn});
        queryArgs.putInt("android:query-arg-sort-direction", 1);
        cursor = ContentQueries.query(queryContext.getContentResolver(),
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, queryArgs);
      } else {
        Locale locale = Locale.US;
        // Below API 26 the limit is appended to the sort clause, giving for example "date_modified
        // DESC LIMIT 500".
        String sortOrder = sortColumn.concat(" DESC LIMIT 500");
        cursor = queryContext.getContentResolver().query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);
      }
    }
    if (cursor != null) {
      try {
        while (cursor.moveToNext()) {
          // Each row's _id is turned into a content URI in the external files collection, and that
          // URI is used for both URI slots of the result.
          Uri contentUri = MediaStore.Files.getContentUri("external",
              cursor.getLong(cursor.getColumnIndex("_id")));
          long size = cursor.getLong(cursor.getColumnIndex("_size"));
          long width = cursor.getLong(cursor.getColumnIndex("width"));
          long height = cursor.getLong(cursor.getColumnIndex("height"));
          String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
          // The MIME type defaults to image/jpeg and is replaced by an extension lookup when the
          // name has a dot. For example, "IMG_1.png" looks up "png" and gets image/png. An unknown
          // extension gives null, which sends the result down the non-image branch further on.
          String mimeType = "image/jpeg";
          if (!TextUtils.isEmpty(displayName)) {
            int lastDot = displayName.lastIndexOf(".");
            if (lastDot != -1) {
              mimeType = MimeTypeMap.getSingleton()
                  .getMimeTypeFromExtension(displayName.substring(lastDot + 1));
            }
          }
          deviceMedia.add(new MediaResult(null, contentUri, contentUri, displayName, mimeType,
              size, width, height));
        }
      } catch (Throwable throwable) {
        cursor.close();
        throw throwable;
      }
    }
    if (cursor != null) {
      cursor.close();
    }

    List extraMedia = (List) imageStreamModel.extraMedia;
    List selectedMedia = (List) imageStreamModel.selectedMedia;
    ArrayList allMedia = ImageStreamModel.mergeMedia(deviceMedia,
        ImageStreamModel.mergeMedia(extraMedia, selectedMedia));
    // An action item is placed among the static items only when the model finds a media intent for
    // id 2.
    boolean hasActionItem = imageStreamModel.findMediaIntent(2) != null;

    // When the sheet peeks, a runnable is posted to the provider's input-trap view, so it runs
    // after construction returns rather than inline.
    if (!isInitiallyFullyExpanded) {
      View inputTrap = keyboardHeightProvider.getInputTrap();
      inputTrap.post(new InputTrapRunnable(inputTrap, 1));
    }

    // force height to MATCH_PARENT.
    ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    bottomSheet.setLayoutParams(params);

    ItemClickListener itemListener = (ItemClickListener) controller.itemListener;
    if (hasActionItem) {
      SendClickListener actionClickListener = new SendClickListener(itemListener, 1);
      int actionDefaultId = ImageStreamItems.defaultId;
      ActionItem actionItem = new ActionItem(actionClickListener);
      // This replaces the static items with the single action item and passes the current media
      // items through unchanged.
      mediaAdapter.setItems(Collections.singletonList(actionItem), (List) mediaAdapter.mediaItems);
    }
    Context itemContext = bottomSheet.getContext();
    int mediaDefaultId = ImageStreamItems.defaultId;
    ArrayList mediaStreamItems = new ArrayList<>(allMedia.size());
    // Results whose MIME type starts with "image" use the two-argument MediaItem. Any other type,
    // including null, uses the constructor that also takes the sheet's context.
    for (MediaResult result : (ArrayList<MediaResult>) allMedia) {
      String mimeType = result.e;
      if (mimeType != null && mimeType.startsWith("image")) {
        mediaStreamItems.add(new MediaItem(itemListener, result));
        continue;
      }
      mediaStreamItems.add(new MediaItem(itemListener, result, itemContext));
    }
    // The static items are kept as they are, either empty or the action item, while the media list
    // is replaced.
    mediaAdapter.setItems((List) mediaAdapter.staticItems, mediaStreamItems);

    // Mark the items whose media is already selected.
    ArrayList updatedItems = new ArrayList<>((List) mediaAdapter.mediaItems);
    // Selection is matched by set membership on the c value of each result, so duplicates in
    // selectedMedia collapse and every item whose value is absent is cleared.
    HashSet selectedUris = new HashSet<>();
    for (MediaResult result : (List<MediaResult>) selectedMedia) {
      selectedUris.add(result.c);
    }
    for (StreamItem item : (ArrayList<StreamItem>) updatedItems) {
      item.selected = selectedUris.contains(item.mediaResult.c);
    }
    mediaAdapter.setItems((List) mediaAdapter.staticItems, updatedItems);
    mediaAdapter.notifyDataSetChanged();

    // Listeners are held weakly; references that have been cleared are skipped and left in the
    // list.
    for (WeakReference reference
        : (ArrayList<WeakReference>) ((ImageStreamPresenter) controller.third).listeners) {
      ImageStreamListener listener = (ImageStreamListener) reference.get();
      if (listener != null) {
        listener.onVisible();
      }
    }

    // The photos menu entry needs both a media intent for id 1 and that app being installed and
    // enabled. If the package is not found, enabled stays false.
    boolean googlePhotosEnabled;
    if (imageStreamModel.findMediaIntent(1) != null) {
      Context providerContext = (Context) mediaProvider.context;
      boolean enabled = false;
      try {
        enabled = providerContext.getPackageManager()
            .getApplicationInfo("com.google.android.apps.photos", PackageManager.GET_META_DATA).enabled;
      } catch (PackageManager.NameNotFoundException notFound) {
        // Google Photos is not installed.
      }
      googlePhotosEnabled = enabled;
    } else {
      googlePhotosEnabled = false;
    }
    if (googlePhotosEnabled) {
      MenuClickListener googlePhotosListener = new MenuClickListener(controller, 0);
      FloatingActionMenu menu = floatingActionMenu;
      if (menu != null) {
        menu.a(DrawableIds.belvedere_ic_collections, ViewIds.belvedere_fam_item_google_photos,
            StringIds.belvedere_fam_desc_open_google_photos, googlePhotosListener);
      }
    }
    if (imageStreamModel.findMediaIntent(1) != null) {
      MenuClickListener documentsListener = new MenuClickListener(controller, 1);
      FloatingActionMenu menu = floatingActionMenu;
      if (menu != null) {
        menu.a(DrawableIds.belvedere_ic_file, ViewIds.belvedere_fam_item_documents,
            StringIds.belvedere_fam_desc_open_gallery, documentsListener);
      }
    }

    // The title shows the count of already selected media, or the plain title when that count is
    // 0.
    updateTitle(selectedMedia.size());
    if (selectedMedia.size() == 0) {
      FloatingActionMenu menu = floatingActionMenu;
      if (!menu.c.isEmpty()) {
        if (menu.f) {
          menu.a.setImageResource(DrawableIds.belvedere_fam_icon_add_file);
        }
        menu.f = false;
      }
    } else {
      floatingActionMenu.c();
    }
  }

  /**
   * An offset of exactly 1 means fully expanded. At that point the status bar fades from
   * colorPrimaryDark to the stream colour over 100 ms, but only if it still shows
   * colorPrimaryDark, so repeated calls at 1 do not restart the fade. Any lower offset restores
   * colorPrimaryDark at once. The light status bar flag follows the same split.
   */
  public final void updateStatusBarColor(float slideOffset) {
    Resources resources = toolbar.getResources();
    int fadeToColor = resources.getColor(ColorIds.belvedere_image_stream_status_bar_color);
    int fadeFromColor =
        ViewUtils.getThemeColor(toolbar.getContext(), AttrIds.colorPrimaryDark);
    boolean isFullyExpanded = slideOffset == 1f;
    Window window = activity.getWindow();
    if (isFullyExpanded) {
      if (window.getStatusBarColor() == fadeFromColor) {
        ValueAnimator colorFade = ValueAnimator.ofObject(new ArgbEvaluator(), fadeFromColor, fadeToColor);
        colorFade.setDuration(100);
        colorFade.addUpdateListener(new StatusBarColorListener(1, window, colorFade));
        colorFade.start();
      }
    } else {
      window.setStatusBarColor(fadeFromColor);
    }
    View decor = window.getDecorView();
    if (isFullyExpanded) {
      decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    } else {
      decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
  }

  /**
   * For example, 3 selected gives "<title> (3)" in the default locale; 0 or a negative count shows
   * the plain title resource.
   */
  public final void updateTitle(int selected) {

    if (selected > 0) {
      String formatCount = activity.getString(StringIds.belvedere_image_stream_title);
      toolbar.setTitle(String.format(Locale.getDefault(), "%s (%d)", formatCount, selected));
    } else {
      toolbar.setTitle(StringIds.belvedere_image_stream_title);
    }
  }

  /**
   * After the window closes, the status bar is restored by passing offset 0. The presenter's
   * callback and completion are cleared, its progress is reset to zero, and each live listener is
   * told of the dismissal.
   */
  @Override public final void dismiss() {
    super.dismiss();

    updateStatusBarColor(0f);

    ImageStreamPresenter presenter =
        (ImageStreamPresenter) controller.third;

    presenter.callback = null;
    presenter.setProgress(0f, 0, 0);
    presenter.completion = null;
    for (WeakReference reference : (ArrayList<WeakReference>) presenter.listeners) {
      ImageStreamListener listener = (ImageStreamListener) reference.get();
      if (listener != null) {
        listener.onDismissed();
      }
    }
  }
}
