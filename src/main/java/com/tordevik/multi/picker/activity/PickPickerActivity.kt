package com.tordevik.multi.picker.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.picker.PermissionResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.tordevik.profilepic.R

import app.layout.GlobalLayoutDispatcher

import app.layout.ListBinding

import java.util.ArrayList

import app.picker.PickerClickListener
import app.picker.GridItemListener
import app.picker.BindingAnimatorListener
import app.picker.EditPanelAnimationListener

import app.picker.PhotoAdapter
import app.picker.PhotoReorderAdapter
import app.picker.PhotoReorderCallback
import app.picker.PhotoSelectionAdapter

import app.picker.databinding.PickerBinding

import listener.PhotoClickListener

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import app.picker.model.ImageQuery
import app.picker.model.PhotoItem
import app.picker.model.PickerConfig

import app.picker.ui.ItemMoveListener
import app.picker.ui.PhotoReorderListener

class PickPickerActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks,
    PhotoReorderListener, ItemMoveListener, PhotoClickListener {

    /**
     * Assigned in onCreate before anything reads it, so any method that touches views must not run
     * earlier.
     */
    lateinit var binding: PickerBinding
    /**
     * Holds the chosen photos for the horizontal strip; its itemCount is the figure shown by
     * updateItemCount.
     */
    lateinit var photoSelectionAdapter: PhotoSelectionAdapter
    /**
     * Its items replace the selection when hideReorderPanel is called with requireSelection, and
     * are cleared on every hide.
     */
    lateinit var photoReorderAdapter: PhotoReorderAdapter
    lateinit var photoAdapter: PhotoAdapter
    /**
     * 0 takes the light branch in onCreate and tints the menu icon dark; any other value takes the
     * dark branch.
     */
    @JvmField
    var themeMode: Int = DEFAULT_MODE
    /**
     * Set in onCreate and read later by onCreateOptionsMenu to tint the done icon.
     */
    @JvmField
    var primaryDarkColor: Int = 0
    @JvmField
    var whiteColor: Int = 0
    /**
     * Applied only to the done button's text, after theming, so it overrides the theme color set
     * for that button.
     */
    private var accentColor: Int = 0
    /**
     * Attached to the selected-photos list in onCreate; startDrag hands drags to it.
     */
    private lateinit var touchHelper: ItemTouchHelper
    lateinit var touchHelperListGrid: ItemTouchHelper
    /**
     * Required when the intent has no action and type; without it onCreate finishes at once.
     */
    private var photoBundle: Bundle? = null
    private var isPickIntent: Boolean = false
    @JvmField
    var maxPhotoCount: Int = 30
    @JvmField
    var dialogTheme: Int = -1
    @JvmField
    var loadTask: ImageQuery? = null
    @JvmField
    var resultDelivered: Boolean = false
    // number of built-in rows ahead of the apps in the "pick from" sheet
    @JvmField
    var pendingIndex: Int = 0

    /**
     * Registered as a field initializer so the registration happens before the activity starts,
     * which registerForActivityResult requires.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PermissionResultCallback(1, this)
    )


    companion object {
        // The light theme value, also used when "_theme_" is read without a value.
        const val DEFAULT_MODE = 0
    }

    /**
     * Steps must stay in this order: validate the intent, build the binding, theme, create
     * adapters, then load and update the count, because updateItemCount reads
     * photoSelectionAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent == null) {
            finish()
            return
        }

        if (intent.action != null && intent.type != null) {
            if (intent.type == "image/*") {
                maxPhotoCount = 1
                isPickIntent = true
                if (intent.action != Intent.ACTION_GET_CONTENT && intent.action != Intent.ACTION_PICK) {
                    finish()
                    return
                }
            } else {
                finish()
                return
            }
        } else {
            isPickIntent = false
            photoBundle = intent.getBundleExtra("_photo_bundle_")
            if (photoBundle != null) {
                // A missing key gives 10, so a bundle with no limit allows ten photos.
                maxPhotoCount = photoBundle!!.getInt("_maximum_photo_count_", 10)
                if (photoBundle!!.containsKey("_theme_")) {
                    themeMode = photoBundle!!.getInt("_theme_", DEFAULT_MODE)
                } else {
                    // Without "_theme_", night mode decides: yes or undefined gives 1 and no gives
                    // 0; any other mask value leaves DEFAULT_MODE.
                    when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {

                        Configuration.UI_MODE_NIGHT_YES -> {
                            themeMode = 1
                        }
                        Configuration.UI_MODE_NIGHT_NO -> {
                            themeMode = 0
                        }
                        Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                            themeMode = 1
                        }
                    }
                }

                // Falls back to MyAlertDialog when the key is absent.
                dialogTheme =
                    if (photoBundle!!.containsKey("_dialog_theme_"))
                        photoBundle!!.getInt("_dialog_theme_", R.style.MyAlertDialog)
                    else
                        R.style.MyAlertDialog

                // The accent color only comes from the bundle; without "_accent_color_" it is
                // photo_picker_accent_light_color.
                accentColor = if (photoBundle!!.containsKey("_accent_color_"))
                    photoBundle!!.getInt(
                        "_accent_color_",
                        ContextCompat.getColor(applicationContext, R.color.photo_picker_accent_light_color)
                    )
                else
                    ContextCompat.getColor(applicationContext, R.color.photo_picker_accent_light_color)

            } else {
                finish()
                return
            }
        }


        // Inflated without a parent, then set as the content view only after the binding has been
        // built from it.
        val pickerView: View = layoutInflater.inflate(R.layout.photo_picker_activity, null, false)

        // looks up a required child view, failing with its resource name when it is missing
        fun <T : View> View.requireChildView(id: Int): T =
            findViewById<T>(id) ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(id)
            )

        // initialize view binding
    binding= PickerBinding(
        pickerView as ConstraintLayout, appBarLayout = pickerView.requireChildView(R.id.app_bar_layout),
        buttonClearAll = pickerView.requireChildView(R.id.button_clear_all),
        buttonDone = pickerView.requireChildView(R.id.button_done),
        divider = pickerView.requireChildView(R.id.divider),
        imageViewExpandToGrids = pickerView.requireChildView(R.id.image_view_expand_to_grids),
        imageViewPickImageFromOther = pickerView.requireChildView(R.id.image_view_pick_image_from_other),

        // bottom layout
        bottomLayout = pickerView.requireChildView(R.id.layout_bottom),
        listOfGrid = pickerView.requireChildView<View>(R.id.listOfGrid).run {
            // The listOfGrid view must be a LinearLayout, or the cast throws; the same view serves
            // as both root and listOfGrid.
            ListBinding(
                root = this as LinearLayout,
                appBarListToGrid = requireChildView(R.id.app_bar_list_to_grid),
                imageViewListToGridCheck = requireChildView(R.id.image_view_list_to_grid_check),
                listOfGrid = this,
                recyclerViewListGrid = requireChildView(R.id.recycler_view_list_grid),
                toolbarListGrid = requireChildView(R.id.toolbar_list_grid)
            )
        },
        loadingLayout = pickerView.requireChildView(R.id.loading_frame_layout),
        recyclerViewPhotoList = pickerView.requireChildView(R.id.recycler_view_photo_list),
        recyclerViewSelectedList = pickerView.requireChildView(R.id.recycler_view_selected_photos),
        textViewItemCounts = pickerView.requireChildView(R.id.text_view_item_counts),
        toolbar = pickerView.requireChildView(R.id.toolbar)
    )

        // Shown only after every required view has been found.
        setContentView(pickerView)

        // These fields outlive onCreate because the options menu, created later, tints its icon
        // with them.
        primaryDarkColor = ContextCompat.getColor(applicationContext, R.color.photo_picker_primary_dark)
        whiteColor = ContextCompat.getColor(applicationContext, R.color.photo_picker_white)


        // setup the toolbar actionBar
        setSupportActionBar(binding.toolbar)
        // Tapping up arrives in onOptionsItemSelected as android.R.id.home.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // check if user wants multiple images or single, for multiple the mutli actions menu
        if (maxPhotoCount == 1) {

            // handle views when single photo only required
            binding.bottomLayout.visibility = View.GONE
            // A single pick has no selection strip, so the bottom panel and the expand button are
            // removed from the layout.
            binding.imageViewExpandToGrids.visibility = View.GONE

            // except when it's pick intent
            if (!isPickIntent) {
                // Pick-from-other appears only for a bundle launch with a limit of 1.
                binding.imageViewPickImageFromOther.visibility = View.VISIBLE
            }

        } else {
            // INVISIBLE rather than GONE keeps these views laid out while hidden; showBottomLayout
            // later makes the bottom panel visible.
            binding.imageViewExpandToGrids.visibility = View.INVISIBLE
            binding.bottomLayout.visibility = View.INVISIBLE
            binding.bottomLayout.viewTreeObserver.addOnGlobalLayoutListener(
                GlobalLayoutDispatcher(
                    4,
                    this@PickPickerActivity
                )
            )
            binding.imageViewPickImageFromOther.visibility = View.GONE
        }

        // Each clickable view gets its own PickerClickListener code (0 to 5), and these codes are
        // the only thing that tells the handlers apart.
        binding.imageViewPickImageFromOther.setOnClickListener(
            PickerClickListener(
                this,
                0
            )
        )

        // The list-to-grid panel starts hidden; hideReorderPanel slides it out again.
        binding.listOfGrid.listOfGrid.visibility = View.INVISIBLE

        // change drawable according to theme
        val primaryDarkColor = ContextCompat.getColor(applicationContext, R.color.photo_picker_primary_dark)
        val primaryLightColor = ContextCompat.getColor(applicationContext, R.color.photo_picker_primary_light)
        val whiteColor = ContextCompat.getColor(applicationContext, R.color.photo_picker_white)
        val blackColor = ContextCompat.getColor(applicationContext, R.color.photo_picker_background_dialog)
        // One drawable instance serves both toolbars, so its single color filter tints both back
        // arrows.
        val backArrowDrawable = ContextCompat.getDrawable(applicationContext, R.drawable.photo_picker_back_white)

        // set status bar color according to theme
        if (themeMode == 0) {
            binding.appBarLayout.setBackgroundColor(whiteColor)
            binding.toolbar.setBackgroundColor(whiteColor)
            binding.toolbar.setTitleTextColor(primaryDarkColor)
            binding.listOfGrid.appBarListToGrid.setBackgroundColor(whiteColor)
            binding.listOfGrid.toolbarListGrid.setBackgroundColor(whiteColor)
            binding.listOfGrid.toolbarListGrid.setTitleTextColor(primaryDarkColor)

            backArrowDrawable?.colorFilter =
                PorterDuffColorFilter(primaryDarkColor, PorterDuff.Mode.SRC_IN)
            binding.toolbar.navigationIcon = backArrowDrawable

            binding.listOfGrid.toolbarListGrid.navigationIcon = backArrowDrawable

            binding.recyclerViewPhotoList.setBackgroundColor(blackColor)
            binding.listOfGrid.recyclerViewListGrid.setBackgroundColor(blackColor)

            binding.listOfGrid.imageViewListToGridCheck.setColorFilter(
                primaryDarkColor,
                PorterDuff.Mode.SRC_IN
            )

            // change status bar color according to theme
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val decorView = window.decorView
                    decorView.systemUiVisibility =
                        decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    decorView.systemUiVisibility =
                        decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    window.statusBarColor = whiteColor
                    window.navigationBarColor = whiteColor
                } else {
                    val decorView = window.decorView
                    decorView.systemUiVisibility =
                        decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    window.statusBarColor = whiteColor
                    window.navigationBarColor = primaryDarkColor
                }
            } else {
                window.statusBarColor = primaryDarkColor
                window.navigationBarColor = primaryDarkColor
            }
            // Sets the window background behind all content to white for the light theme.
            window.decorView.setBackgroundColor(whiteColor)

            binding.bottomLayout.background =
                ContextCompat.getDrawable(applicationContext, R.drawable.photo_picker_drawable_top_light)

            // change text view color according to theme
            binding.textViewItemCounts.setTextColor(primaryDarkColor)
            binding.buttonClearAll.setTextColor(primaryDarkColor)
            binding.buttonDone.setTextColor(primaryDarkColor)
            binding.divider.setBackgroundColor(primaryDarkColor)
            binding.imageViewExpandToGrids.setBackgroundColor(primaryDarkColor)

            // Expand icon turns white on its dark background.
            binding.imageViewExpandToGrids.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
        } else {
            // Dark theme: dark bars with white text, and no version check because no light bar
            // flags are used.
            binding.appBarLayout.setBackgroundColor(primaryDarkColor)
            binding.toolbar.setBackgroundColor(primaryDarkColor)
            binding.toolbar.setTitleTextColor(whiteColor)
            binding.listOfGrid.appBarListToGrid.setBackgroundColor(primaryDarkColor)
            binding.listOfGrid.toolbarListGrid.setBackgroundColor(primaryDarkColor)
            binding.listOfGrid.toolbarListGrid.setTitleTextColor(whiteColor)

            backArrowDrawable?.colorFilter =
                PorterDuffColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
            binding.toolbar.navigationIcon = backArrowDrawable
            binding.listOfGrid.toolbarListGrid.navigationIcon = backArrowDrawable

            binding.recyclerViewPhotoList.setBackgroundColor(primaryLightColor)
            binding.listOfGrid.recyclerViewListGrid.setBackgroundColor(primaryLightColor)

            binding.listOfGrid.imageViewListToGridCheck.setColorFilter(
                whiteColor,
                PorterDuff.Mode.SRC_IN
            )

            window.statusBarColor = primaryDarkColor
            window.navigationBarColor = primaryDarkColor
            window.decorView.setBackgroundColor(primaryDarkColor)

            binding.bottomLayout.background =
                ContextCompat.getDrawable(applicationContext, R.drawable.photo_picker_drawable_top_dark)

            // set text views color according to theme
            binding.textViewItemCounts.setTextColor(whiteColor)
            binding.buttonClearAll.setTextColor(whiteColor)
            binding.buttonDone.setTextColor(whiteColor)
            binding.divider.setBackgroundColor(whiteColor)
            binding.imageViewExpandToGrids.setBackgroundColor(whiteColor)

            // The expand icon uses the light primary color against its white background.
            binding.imageViewExpandToGrids.setColorFilter(primaryLightColor, PorterDuff.Mode.SRC_IN)
        }

        // Overrides the theme color from either branch above.
        binding.buttonDone.setTextColor(accentColor)


        // calculate height of bottom layout
        val height =
            (((resources.displayMetrics.heightPixels / 100f * 25f).toInt()) / 100) * 80 / 100

        //  setup the recycler views layouts

        binding.recyclerViewPhotoList.layoutManager = GridLayoutManager(applicationContext, PickerConfig.columnCount())

        // set on clicks to views
        binding.buttonDone.setOnClickListener(
            PickerClickListener(
                this,
                1
            )
        )
        // Codes 2, 3 and 4 each get their own listener so their handlers can tell these actions
        // apart.
        binding.imageViewExpandToGrids.setOnClickListener(
            PickerClickListener(
                this,
                2
            )
        )
        binding.listOfGrid.toolbarListGrid.setNavigationOnClickListener(
            PickerClickListener(
                this,
                3
            )
        )
        binding.listOfGrid.imageViewListToGridCheck.setOnClickListener(
            PickerClickListener(
                this,
                4
            )
        )

        // set the adapters to recycler views
        photoAdapter = PhotoAdapter(applicationContext, this)
        // The main grid uses PickerConfig.columnCount() columns, set just above.
        binding.recyclerViewPhotoList.adapter =
            photoAdapter

        // The selection strip scrolls horizontally in normal order.
        photoSelectionAdapter = PhotoSelectionAdapter(applicationContext, this)
        binding.recyclerViewSelectedList.layoutManager =
            LinearLayoutManager(
                applicationContext, LinearLayoutManager.HORIZONTAL, false
            )

        // The callback works on photoSelectionAdapter, so drags reorder the selection strip.
        touchHelper = ItemTouchHelper(PhotoReorderCallback(photoSelectionAdapter))
        touchHelper.attachToRecyclerView(binding.recyclerViewSelectedList)

        binding.recyclerViewSelectedList.adapter = photoSelectionAdapter

        // Code 5 goes to the clear-all button.
        binding.buttonClearAll.setOnClickListener(
            PickerClickListener(
                this,
                5
            )
        )

        // Shown before loading starts; this class never hides it.
        binding.loadingLayout.visibility = View.VISIBLE
        // Called after all adapters exist, because it may start loading at once.
        getAlbumsFromStorage()

        // set text views for SHOWING SELECTED COUNT
        updateItemCount()

    }


    /**
     * EasyPermissions calls this method again when request 1002 is fully granted, which is why it
     * takes no arguments.
     */
    @AfterPermissionGranted(
        1002
    )
    /**
     * Loads at once if permission is held, otherwise asks for it; the grant re-enters here through
     * the annotation.
     */
    private fun getAlbumsFromStorage() {
        if (hasStoragePermission()) {
            loadImages()
            // The bottom panel slides in only when more than one photo may be chosen.
            if (maxPhotoCount > 1) showBottomLayout()
        } else {
            // API 33+ asks for READ_MEDIA_IMAGES, API 29 to 32 for READ_EXTERNAL_STORAGE, and
            // older versions for both write and read.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.photo_picker_permission_storage),
                    1002,
                    "android.permission.READ_MEDIA_IMAGES"
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.photo_picker_permission_storage),
                    1002,
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.photo_picker_permission_storage),
                    1002,
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
            }
        }
    }


    /**
     * Uses the same version split as the request, so the check matches what was asked for;
     * onActivityResult also uses it.
     */
    fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            EasyPermissions.hasPermissions(this, "android.permission.READ_MEDIA_IMAGES")
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE")
        } else {
            EasyPermissions.hasPermissions(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
        }
    }


    /**
     * Each call starts a new query and keeps only the latest in loadTask; it does not cancel an
     * earlier one.
     */
    fun loadImages() {
        val task = ImageQuery(applicationContext, GridItemListener(this))
        loadTask = task
        task.execute()
    }

    /**
     * Marks the result as delivered, stops loading, returns the photo under "KEY_DATA_RESULT" and
     * closes the screen.
     */
    fun returnResult(photoItem: PhotoItem) {
        resultDelivered = true
        // Stopped before finishing so no more results reach the closing screen.
        loadTask?.cancel()
        val intent = Intent()
        intent.putExtra("KEY_DATA_RESULT", photoItem)
        // Another app can't read the PhotoItem: it gets the photo's uri, with leave to read it.
        if (isPickIntent) intent.setData(Uri.parse(photoItem.uri)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Callers always get RESULT_OK here; only the up button sets RESULT_CANCELED.
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * A query still loading is let go with the screen, so no results reach a destroyed activity.
     */
    override fun onDestroy() {
        loadTask?.cancel()
        super.onDestroy()
    }

    /**
     * A photo picked in another app and saved by SaveBitmapTask is returned like a single pick.
     */
    fun onPhotoCaptured(photoItem: PhotoItem) {
        // Goes the same way as any single pick, ending this activity.
        returnResult(photoItem)
    }

    /**
     * Slides the reorder panel out and, when requireSelection is true, first adopts its order as
     * the new selection.
     */
    fun hideReorderPanel(requireSelection: Boolean) {
        val requiredLayout: View? = binding.listOfGrid.listOfGrid
        if (requiredLayout != null) {
            val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_out_bottom)
            // The listener gets the panel and code 0 for the end of the slide-out.
            animation.setAnimationListener(EditPanelAnimationListener(requiredLayout, 0))
            requiredLayout.startAnimation(animation)
        }

        // Replaces the selection with the reorder list. For example, selection [A, B, C] and
        // reorder list [C, A, B] give selection [C, A, B].
        if (requireSelection) {
            val selectedItems = photoSelectionAdapter.selectedItems
            var size = selectedItems.size
            // Removal is reported before clearing, then a full refresh follows the refill.
            photoSelectionAdapter.notifyItemRangeRemoved(0, size)
            selectedItems.clear()
            selectedItems.addAll(photoReorderAdapter.items)
            photoSelectionAdapter.notifyDataSetChanged()

            updateItemCount()
        }

        // The reorder list is emptied even when its order was dropped, so the next panel starts
        // fresh.
        var size = photoReorderAdapter.items.size
        photoReorderAdapter.notifyItemRangeRemoved(0, size)
        photoReorderAdapter.items.clear()
    }

    /**
     * setup visibility and animation of bottom layout
     */
    fun showBottomLayout() {
        // Made visible first, then animated to translationY 0 over 600 ms, with
        // BindingAnimatorListener receiving the animation events.
        binding.bottomLayout.visibility = View.VISIBLE
        binding.bottomLayout.animate().translationY(0f)
            .setListener(BindingAnimatorListener(this))
            .setDuration(600).start()
    }

    /**
     * Fills the count string with the selected count and the limit; for example, 3 chosen out of
     * 10 gives the arguments (3, 10).
     */
    fun updateItemCount() {
        binding.textViewItemCounts.text =
            String.format(
                resources.getString(R.string.photo_picker_images_count),
                photoSelectionAdapter.itemCount,
                maxPhotoCount
            )
    }


    //region Implementation of interfaces

    override fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        // Lets a list item start a drag on the selection strip's ItemTouchHelper.
        touchHelper.startDrag(viewHolder)
    }

    /**
     * Selection changes only need the counter refreshed here.
     */
    override fun onItemSelected(item: PhotoItem) {
        updateItemCount()
    }

    override fun onItemsReordered(position: Int, items: ArrayList<PhotoItem>) {
    }


    /**
     * Loading on a grant is done by the annotated getAlbumsFromStorage, not here.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    /**
     * A denial that can still be asked again does nothing, so the loading layout stays up; only a
     * permanent denial opens the settings dialog.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {

        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * On return from the settings dialog, shows a toast saying whether storage permission is now
     * held; it does not start loading.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            val yes = getString(R.string.photo_picker_yes)
            val no = getString(R.string.photo_picker_no)

            Toast.makeText(
                this,
                getString(
                    R.string.photo_picker_settings_to_activity,
                    if (hasStoragePermission()) yes else no
                ),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * The done item is hidden for pick intents and for single-photo limits, and is tinted to match
     * the theme otherwise.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.photo_picker_single_menu, menu)
        val toolbarIconDrawable = menu.findItem(R.id.action_done)

        if (toolbarIconDrawable != null) {
            if (isPickIntent) {
                toolbarIconDrawable.isVisible = false
            }
            // mutate keeps the tint from spreading to other users of the same icon.
            toolbarIconDrawable.icon?.mutate()
            toolbarIconDrawable.icon?.colorFilter = PorterDuffColorFilter(
                if (themeMode == 0) primaryDarkColor else whiteColor,
                PorterDuff.Mode.SRC_IN
            )

            if (maxPhotoCount == 1) toolbarIconDrawable.isVisible = false
        }


        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The menu done item acts exactly as a tap on the done button.
        if (item.itemId == R.id.action_done) {
            binding.buttonDone.performClick()
        } else if (item.itemId == android.R.id.home) {
            // Up cancels the pick before going back.
            setResult(RESULT_CANCELED)
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result on to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }



//endregion

}
