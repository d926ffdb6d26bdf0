/*
 * Runs the editing screen where a photo sits under a chosen frame border and can take stickers, a
 * rotation, filters and symbols from a bottom sheet, then be previewed, marked as favourite or
 * exported. onCreate reads the frame category, count, position and source kind from the launching
 * intent. It then builds the category chips, the numbered border thumbnails and the symbol grid,
 * and hands this activity to helper listeners and tasks that call back into it. A frame choice
 * flows through loadFrame, which uses the path as given or first downloads the file into the
 * frames folder, then through applyFrame into BitmapLoadTask, with selectedFrame as the shared
 * current frame. Picker, crop, upgrade and save results return through ActivityResultHandler
 * instances told apart by number, and storage grants under request code 1001 resume either the
 * pending export or the pending photo load.
 */
package com.tordevik.profilepic.activity

import app.editor.panels.CategoryAdapter
import app.editor.panels.CategorySelectListener
import app.editor.panels.SymbolAdapter
import app.editor.panels.SymbolListener
import app.editor.panels.EditorPanelAdapter
import app.editor.panels.EditFilterCallback
import app.editor.panels.FilterAdapter
import filter.FilterSelectionListener
import app.editor.panels.FrameAdapter
import app.editor.panels.FrameSelectListener
import app.editor.panels.TabAdapter
import app.editor.panels.TabListener
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.tordevik.multi.picker.activity.PickPickerActivity
import com.tordevik.profilepic.R
import com.tordevik.profilepic.app.ApplicationClass
import com.tordevik.support.app.CenterLayoutManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.EditActivityBinding
import com.liulishuo.filedownloader.FileDownloader
import app.core.ActivityHolder
import app.core.BitmapLoadTask
import app.core.CallbackClearer
import app.core.CallbackSetter
import app.core.EditClickListener
import app.core.EditFrameDownloadListener
import app.core.ActivityResultHandler
import app.core.LoadFilterBitmapTask
import app.core.loadItemsCoroutine
import app.core.SaveFrameTask
import app.core.saveItemCoroutine
import app.core.SliderChangeListener
import formatters.SliderLabelFormatter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.layout.GlobalLayoutDispatcher
import app.picker.EditPanelAnimationListener
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import util.AppUtils
import util.SliderHelper
import storage.AppFolders

class EditActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks, SymbolListener, TabListener,
    CategorySelectListener, FrameSelectListener, FilterSelectionListener, EditFilterCallback {
    /**
     * Inflation waits for first use because layoutInflater needs the activity's context, which is
     * not ready while fields initialize. The first read of binding, in setContentView inside
     * onCreate, creates it.
     */
    val bindingLazy = lazy { EditActivityBinding.inflate(layoutInflater) }
    @JvmField
    val screenSize: IntArray = SliderHelper.screenSize()

    /**
     * Every read returns the one binding created by bindingLazy, so views set up in onCreate are
     * the same objects later methods touch.
     */
    val binding: EditActivityBinding
        get() = bindingLazy.value

    @JvmField
    var interstitialAd: InterstitialAd? = null
    /**
     * Assigned in onCreate before the category list and ad code read it. Reading this lateinit
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mApplicationClass: ApplicationClass
    @JvmField
    var framePath: String = ""
    lateinit var tabAdapter: EditorPanelAdapter
    lateinit var tabItemAdapter: TabAdapter
    @JvmField
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    lateinit var borderAdapter: FrameAdapter
    @JvmField
    var selectedFrame: String? = null
    lateinit var filterAdapter: FilterAdapter
    lateinit var frameCategoryChipAdapter: CategoryAdapter

    @JvmField
    var lastResult = 0

    /**
     * Position of the chosen chip in the category row, which the border panel scrolls back to.
     */
    @JvmField
    var categoryPosition = 0

    @JvmField
    var framePro: Int = 0

    @JvmField
    val borderUrls = ArrayList<String>()

    @JvmField
    var frameCategoryName: String = ""
    @JvmField
    var frameCount: Int = 0

    @JvmField
    var frameIsCustom: Int = 0

    @JvmField
    var framePos: Int = 0

    @JvmField
    var downloadTaskId = -1

    @JvmField
    var pendingPosition: Int = 0
    @JvmField
    var pendingUri: Uri? = null

    @JvmField
    var exportMenuItem: MenuItem? = null

    var exportPending: Boolean = false

    /**
     * The launchers are registered as field initializers because they must be registered before
     * the activity is started. They share ActivityResultHandler and differ by codes 0 to 4.
     */
    @JvmField
    val galleryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))

    @JvmField
    val stickerPhotoLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

    @JvmField
    val cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2))

    @JvmField
    val upgradeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 3))

    @JvmField
    var drawingWidth: Int = 0
    @JvmField
    var drawingHeight: Int = 0
    var lastTabPosition: Int = 0

    @JvmField
    val saveLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 4)
    )


    companion object {
        const val initialState = 0
    }

    /**
     * Applies a frame path in one of three ways. Asset frames are applied directly. Remote frames
     * already cached are applied from their local file. Other remote frames are downloaded first.
     */
    fun loadFrame(path: String?) {
        // Change frame border

        if (path == null) return
        // The loading overlay appears for every non-null path. This method hides it only when the
        // frame turns out to be already selected.
        binding.layoutLoading.layoutProgress.visibility = View.VISIBLE
        binding.layoutLoading.txtProgress.text = getString(R.string.loading_frame)

        // Asset frames need no local copy, so the path goes straight into selectedFrame.
        if (frameIsCustom == 0) {
            if (selectedFrame != path) {
                selectedFrame = path
                applyFrame()
            } else
            binding.layoutLoading.layoutProgress.visibility = View.GONE
            return
        }

        val dirBorderCategory = AppFolders.framesDir(this@EditActivity)
        val dir = File(dirBorderCategory, frameCategoryName)
        if (!dir.isDirectory) dir.mkdirs()

        // The file name is everything after the last slash, so ".../thumb/3.png" gives "3.png". A
        // path with no slash yields the whole string, because lastIndexOf returns -1 and adding 1
        // makes it 0.
        val name = path.substring(path.lastIndexOf('/') + 1)
        val frameFile = File(dir, name)

        if (frameFile.exists()) {
            // Already downloaded → use file:// path
            binding.layoutLoading.txtProgress.text = getString(R.string.loading_frame)
            val localPath = Uri.fromFile(File(dir, name)).toString()

            if (selectedFrame != localPath) {
                selectedFrame = localPath
                applyFrame()
            } else
                binding.layoutLoading.layoutProgress.visibility = View.GONE
        } else {
            // Download then set
            binding.layoutLoading.progressIndicator.isIndeterminate = true
            val file = File(dir, name)
            val absPath = file.absolutePath
            binding.layoutLoading.txtProgress.text = getString(R.string.download_frame)
            binding.layoutLoading.btnProgress.visibility = View.VISIBLE
            binding.layoutLoading.progressIndicator.isIndeterminate = true

            // The downloader writes straight to absPath. The listener receives that same path, and
            // the returned id is kept in downloadTaskId.
            val request = FileDownloader.getImpl().create(path)
            request.setPath(absPath)
            // These two settings control how often the downloader reports progress to the listener
            // while the file arrives.
            request.setCallbackProgressTimes(300)
            request.setMinIntervalUpdateSpeed(400)
            request.setListener(EditFrameDownloadListener(this, absPath))
            downloadTaskId = request.start()
        }
    }

    /**
     * Loads at most one interstitial ad. It does nothing when the application has ads turned off
     * or an ad is already held. The load result goes to CallbackSetter, which is given this
     * activity.
     */
    fun loadInterstitialAd() {
        if (!mApplicationClass.adsEnabled) return
        if (interstitialAd == null) {
            InterstitialAd.load(
                applicationContext, getString(R.string.ads_interstitial), AdRequest.Builder().build(),
                CallbackSetter(0, this)
            )
        }

    }

    /**
     * Opens the photo picker for a single image. Its settings travel as a Bundle under the
     * "_photo_bundle_" extra, with the accent taken from the theme's colorSecondary.
     */
    fun launchPhotoPicker(launcher: ActivityResultLauncher<Intent>) {
        val photoConfiguration = Bundle()
        photoConfiguration.putInt("_theme_", 0)
        photoConfiguration.putInt(
            "_accent_color_",
            AppUtils.getThemeColor(this, R.attr.colorSecondary)
        )

        photoConfiguration.putInt("_is_multiple_photo_", 0)

        photoConfiguration.putBoolean("_is_multiple_photo_", false)

        // Caps the selection at one photo.
        photoConfiguration.putInt("_maximum_photo_count_", 1)

        val intent = Intent(this, PickPickerActivity::class.java)
        intent.putExtra("_photo_bundle_", photoConfiguration)
        launcher.launch(intent)
    }

    /**
     * A press outside the expanded bottom sheet collapses it. The event is still passed on, so the
     * view under the finger also receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            val outRect = Rect()
            // Global visible coordinates are used because rawX and rawY are screen based, not
            // relative to the sheet.
            binding.bottomSheet.root.getGlobalVisibleRect(outRect)
            if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) bottomSheetBehavior?.state =
                BottomSheetBehavior.STATE_COLLAPSED
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The first back press closes an expanded sheet. Only a back press with the sheet not expanded
     * ends the screen, with RESULT_OK.
     */
    override fun onBackPressed() {
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            System.gc()
            Runtime.getRuntime().gc()
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * The order matters. The binding must exist and mApplicationClass must be set before adapters
     * and ads use them, and the intent extras must be read before borderUrls is built from them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        mApplicationClass = application as ApplicationClass

        // Missing string extras become the text "null" through toString, and missing int extras
        // become 0.
        framePath = intent.getStringExtra("frame_path").toString()
        frameCategoryName = intent.getStringExtra("frame_category_name").toString()
        frameCount = intent.getIntExtra("frame_count", 0)
        this.framePos = intent.getIntExtra("frame_pos", 0)
        this.frameIsCustom = intent.getIntExtra("frame_is_custom", 0)
        this.framePro = intent.getIntExtra("frame_pro", 0)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(EditClickListener(this, 0))

        val colorOutline = AppUtils.getThemeColor(
            this,
            R.attr.colorOutline
        )

        binding.stickerFrame.handlingSticker.setNoImageColor(colorOutline)
        tabAdapter = EditorPanelAdapter(this.applicationContext, this)
        binding.recyclerTab.layoutManager = CenterLayoutManager()
        binding.recyclerTab.adapter = tabAdapter
        binding.recyclerTab.setHasFixedSize(true)


        frameCategoryChipAdapter = CategoryAdapter(this)
        frameCategoryChipAdapter.submitList(mApplicationClass.frameCategories)
        frameCategoryChipAdapter.let { adapter ->
            val newSelectedPosition = mApplicationClass.frameCategories.indexOfFirst { it.name == frameCategoryName }
            val previousSelectedPosition = adapter.selectedPosition

            adapter.selectedPosition = newSelectedPosition
            categoryPosition = newSelectedPosition

            // Both the old and new chip positions are redrawn, so the previous chip loses its
            // highlight and the new one gains it.
            adapter.notifyItemChanged(previousSelectedPosition)
            adapter.notifyItemChanged(newSelectedPosition)
        }


        binding.recyclerCategory.layoutManager = CenterLayoutManager()
        binding.recyclerCategory.adapter = frameCategoryChipAdapter
        // Removing the item animator stops the default change animation when single chips or
        // borders are notified.
        if (binding.recyclerCategory.itemAnimator != null) binding.recyclerCategory.itemAnimator = null
        binding.recyclerCategory.setHasFixedSize(true)
        binding.recyclerCategory.smoothScrollToPosition(mApplicationClass.frameCategories.indexOfFirst { it.name == frameCategoryName })


        tabItemAdapter = TabAdapter(this.applicationContext, this)

        if (this.frameIsCustom == 0) {
            // Asset frames: file:///android_asset/...
            for (i in 1..this.frameCount) {
                borderUrls.add("file:///android_asset/Frames/$frameCategoryName/thumb/$i.webp")
            }
        } else {
            // Remote frames
            for (i in 1..this.frameCount) {
                borderUrls.add(getString(R.string.frame_store_url) + "$frameCategoryName/thumb/$i.png")
            }
        }


        borderAdapter = FrameAdapter(applicationContext, this)
        borderAdapter.submitList(borderUrls)
        borderAdapter.category = framePro
        // The selection is set before the list is attached, so the first bind already shows
        // framePos as chosen.
        borderAdapter.selectedPosition = framePos


        binding.recyclerBorder.layoutManager = CenterLayoutManager()
        binding.recyclerBorder.adapter = borderAdapter
        if (binding.recyclerBorder.itemAnimator != null) binding.recyclerBorder.itemAnimator = null
        binding.recyclerBorder.setHasFixedSize(true)
        binding.recyclerBorder.smoothScrollToPosition(framePos)

        // The rotation slider starts at 0. Two separate SliderChangeListener instances receive
        // value changes and touch start and end.
        binding.sliderRotate.setLabelFormatter(SliderLabelFormatter(5))
        SliderHelper.setSliderValue(
            binding.sliderRotate,
            0f,
        )

        binding.sliderRotate.addOnChangeListener(SliderChangeListener(this))
        binding.sliderRotate.addOnSliderTouchListener(SliderChangeListener(this))
        //==========================================slider
        //=======================text start
        filterAdapter = FilterAdapter(applicationContext, this)
        // Sticker operations are reported to an ActivityHolder wrapping this activity.
        binding.stickerFrame.setOnStickerOperationListener(ActivityHolder(this))
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.root)
        val symbolAdapter = SymbolAdapter(this)
        // The string is split on single spaces. Each space-separated token becomes one cell of the
        // six-column symbol grid.
        val emojis = "\uD83D\uDE04 \uD83D\uDE03 \uD83D\uDE00 \uD83D\uDE0A \uD83D\uDE09 \uD83D\uDE0D \uD83D\uDE18 \uD83D\uDE1A \uD83D\uDE17 \uD83D\uDE19 \uD83D\uDE1C \uD83D\uDE1D \uD83D\uDE1B \uD83D\uDE33 \uD83D\uDE01 \uD83D\uDE14 \uD83D\uDE0C \uD83D\uDE12 \uD83D\uDE1E \uD83D\uDE23 \uD83D\uDE22 \uD83D\uDE02 \uD83D\uDE2D \uD83D\uDE2A \uD83D\uDE25 \uD83D\uDE30 \uD83D\uDE05 \uD83D\uDE13 \uD83D\uDE29 \uD83D\uDE2B \uD83D\uDE28 \uD83D\uDE31 \uD83D\uDE20 \uD83D\uDE21 \uD83D\uDE24 \uD83D\uDE16 \uD83D\uDE06 \uD83D\uDE0B \uD83D\uDE37 \uD83D\uDE0E \uD83D\uDE34 \uD83D\uDE35 \uD83D\uDE32 \uD83D\uDE1F \uD83D\uDE26 \uD83D\uDE27 \uD83D\uDE08 \uD83D\uDC7F \uD83D\uDE2E \uD83D\uDE2C \uD83D\uDE10 \uD83D\uDE15 \uD83D\uDE2F \uD83D\uDE36 \uD83D\uDE07 \uD83D\uDE0F \uD83D\uDE11 \uD83D\uDC72 \uD83D\uDC73 \uD83D\uDC6E \uD83D\uDC77 \uD83D\uDC82 \uD83D\uDC76 \uD83D\uDC66 \uD83D\uDC67 \uD83D\uDC68 \uD83D\uDC69 \uD83D\uDC74 \uD83D\uDC75 \uD83D\uDC71 \uD83D\uDC7C \uD83D\uDC78 \uD83D\uDE3A \uD83D\uDE38 \uD83D\uDE3B \uD83D\uDE3D \uD83D\uDE3C \uD83D\uDE40 \uD83D\uDE3F \uD83D\uDE39 \uD83D\uDE3E \uD83D\uDC79 \uD83D\uDC7A \uD83D\uDE48 \uD83D\uDE49 \uD83D\uDE4A \uD83D\uDC80 \uD83D\uDC7D \uD83D\uDCA9 \uD83D\uDD25 ✨ \uD83C\uDF1F \uD83D\uDCAB \uD83D\uDCA5 \uD83D\uDCA2 \uD83D\uDCA6 \uD83D\uDCA7 \uD83D\uDCA4 \uD83D\uDCA8 \uD83D\uDC42 \uD83D\uDC40 \uD83D\uDC43 \uD83D\uDC45 \uD83D\uDC44 \uD83D\uDC4D \uD83D\uDC4E \uD83D\uDC4C \uD83D\uDC4A ✊ ✌ \uD83D\uDC4B ✋ \uD83D\uDC50 \uD83D\uDC46 \uD83D\uDC47 \uD83D\uDC49 \uD83D\uDC48 \uD83D\uDE4C \uD83D\uDE4F ☝ \uD83D\uDC4F \uD83D\uDCAA \uD83D\uDEB6 \uD83C\uDFC3 \uD83D\uDC83 \uD83D\uDC6B \uD83D\uDC6A \uD83D\uDC6C \uD83D\uDC6D \uD83D\uDC8F \uD83D\uDC91 \uD83D\uDC6F \uD83D\uDE46 \uD83D\uDE45 \uD83D\uDC81 \uD83D\uDE4B \uD83D\uDC86 \uD83D\uDC87 \uD83D\uDC85 \uD83D\uDC70 \uD83D\uDE4E \uD83D\uDE4D \uD83D\uDE47 \uD83C\uDFA9 \uD83D\uDC51 \uD83D\uDC52 \uD83D\uDC5F \uD83D\uDC5E \uD83D\uDC61 \uD83D\uDC60 \uD83D\uDC62 \uD83D\uDC55 \uD83D\uDC54 \uD83D\uDC5A \uD83D\uDC57 \uD83C\uDFBD \uD83D\uDC56 \uD83D\uDC58 \uD83D\uDC59 \uD83D\uDCBC \uD83D\uDC5C \uD83D\uDC5D \uD83D\uDC5B \uD83D\uDC53 \uD83C\uDF80 \uD83C\uDF02 \uD83D\uDC84 \uD83D\uDC9B \uD83D\uDC99 \uD83D\uDC9C \uD83D\uDC9A ❤ \uD83D\uDC94 \uD83D\uDC97 \uD83D\uDC93 \uD83D\uDC95 \uD83D\uDC96 \uD83D\uDC9E \uD83D\uDC98 \uD83D\uDC8C \uD83D\uDC8B \uD83D\uDC8D \uD83D\uDC8E \uD83D\uDC64 \uD83D\uDC65 \uD83D\uDC36 \uD83D\uDC3A \uD83D\uDC31 \uD83D\uDC2D \uD83D\uDC39 \uD83D\uDC30 \uD83D\uDC38 \uD83D\uDC2F \uD83D\uDC28 \uD83D\uDC3B \uD83D\uDC37 \uD83D\uDC3D \uD83D\uDC2E \uD83D\uDC17 \uD83D\uDC35 \uD83D\uDC12 \uD83D\uDC34 \uD83D\uDC11 \uD83D\uDC18 \uD83D\uDC3C \uD83D\uDC27 \uD83D\uDC26 \uD83D\uDC24 \uD83D\uDC25 \uD83D\uDC23 \uD83D\uDC14 \uD83D\uDC0D \uD83D\uDC22 \uD83D\uDC1B \uD83D\uDC1D \uD83D\uDC1C \uD83D\uDC1E \uD83D\uDC0C \uD83D\uDC19 \uD83D\uDC1A \uD83D\uDC20 \uD83D\uDC1F \uD83D\uDC2C \uD83D\uDC33 \uD83D\uDC0B \uD83D\uDC04 \uD83D\uDC0F \uD83D\uDC00 \uD83D\uDC03 \uD83D\uDC05 \uD83D\uDC07 \uD83D\uDC09 \uD83D\uDC0E \uD83D\uDC10 \uD83D\uDC13 \uD83D\uDC15 \uD83D\uDC16 \uD83D\uDC01 \uD83D\uDC02 \uD83D\uDC32 \uD83D\uDC21 \uD83D\uDC0A \uD83D\uDC2B \uD83D\uDC2A \uD83D\uDC06 \uD83D\uDC08 \uD83D\uDC29 \uD83D\uDC3E \uD83D\uDC90 \uD83C\uDF38 \uD83C\uDF37 \uD83C\uDF40 \uD83C\uDF39 \uD83C\uDF3B \uD83C\uDF3A \uD83C\uDF41 \uD83C\uDF43 \uD83C\uDF42 \uD83C\uDF3F \uD83C\uDF3E \uD83C\uDF44 \uD83C\uDF35 \uD83C\uDF34 \uD83C\uDF32 \uD83C\uDF33 \uD83C\uDF30 \uD83C\uDF31 \uD83C\uDF3C \uD83C\uDF10 \uD83C\uDF1E \uD83C\uDF1D \uD83C\uDF1A \uD83C\uDF11 \uD83C\uDF12 \uD83C\uDF13 \uD83C\uDF14 \uD83C\uDF15 \uD83C\uDF16 \uD83C\uDF17 \uD83C\uDF18 \uD83C\uDF1C \uD83C\uDF1B \uD83C\uDF19 \uD83C\uDF0D \uD83C\uDF0E \uD83C\uDF0F \uD83C\uDF0B \uD83C\uDF0C \uD83C\uDF20 ⭐ ☀ ⛅ ☁ ⚡ ☔ ❄ ⛄ \uD83C\uDF00 \uD83C\uDF01 \uD83C\uDF08 \uD83C\uDF0A \uD83C\uDF8D \uD83D\uDC9D \uD83C\uDF8E \uD83C\uDF92 \uD83C\uDF93 \uD83C\uDF8F \uD83C\uDF86 \uD83C\uDF87 \uD83C\uDF90 \uD83C\uDF91 \uD83C\uDF83 \uD83D\uDC7B \uD83C\uDF85 \uD83C\uDF84 \uD83C\uDF81 \uD83C\uDF8B \uD83C\uDF89 \uD83C\uDF8A \uD83C\uDF88 \uD83C\uDF8C \uD83D\uDD2E \uD83C\uDFA5 \uD83D\uDCF7 \uD83D\uDCF9 \uD83D\uDCFC \uD83D\uDCBF \uD83D\uDCC0 \uD83D\uDCBD \uD83D\uDCBE \uD83D\uDCBB \uD83D\uDCF1 ☎ \uD83D\uDCDE \uD83D\uDCDF \uD83D\uDCE0 \uD83D\uDCE1 \uD83D\uDCFA \uD83D\uDCFB \uD83D\uDD08 \uD83D\uDD09 \uD83D\uDD0A \uD83D\uDD07 \uD83D\uDD14 \uD83D\uDD15 \uD83D\uDCE2 \uD83D\uDCE3 ⏳ ⌛ ⏰ ⌚ \uD83D\uDD13 \uD83D\uDD12 \uD83D\uDD0F \uD83D\uDD10 \uD83D\uDD11 \uD83D\uDD0E \uD83D\uDCA1 \uD83D\uDD26 \uD83D\uDD06 \uD83D\uDD05 \uD83D\uDD0C \uD83D\uDD0B \uD83D\uDD0D \uD83D\uDEC1 \uD83D\uDEC0 \uD83D\uDEBF \uD83D\uDEBD \uD83D\uDD27 \uD83D\uDD29 \uD83D\uDD28 \uD83D\uDEAA \uD83D\uDEAC \uD83D\uDCA3 \uD83D\uDD2B \uD83D\uDD2A \uD83D\uDC8A \uD83D\uDC89 \uD83D\uDCB0 \uD83D\uDCB4 \uD83D\uDCB5 \uD83D\uDCB7 \uD83D\uDCB6 \uD83D\uDCB3 \uD83D\uDCB8 \uD83D\uDCF2 \uD83D\uDCE7 \uD83D\uDCE5 \uD83D\uDCE4 ✉ \uD83D\uDCE9 \uD83D\uDCE8 \uD83D\uDCEF \uD83D\uDCEB \uD83D\uDCEA \uD83D\uDCEC \uD83D\uDCED \uD83D\uDCEE \uD83D\uDCE6 \uD83D\uDCDD \uD83D\uDCC4 \uD83D\uDCC3 \uD83D\uDCD1 \uD83D\uDCCA \uD83D\uDCC8 \uD83D\uDCC9 \uD83D\uDCDC \uD83D\uDCCB \uD83D\uDCC5 \uD83D\uDCC6 \uD83D\uDCC7 \uD83D\uDCC1 \uD83D\uDCC2 ✂ \uD83D\uDCCC \uD83D\uDCCE ✒ ✏ \uD83D\uDCCF \uD83D\uDCD0 \uD83D\uDCD5 \uD83D\uDCD7 \uD83D\uDCD8 \uD83D\uDCD9 \uD83D\uDCD3 \uD83D\uDCD4 \uD83D\uDCD2 \uD83D\uDCDA \uD83D\uDCD6 \uD83D\uDD16 \uD83D\uDCDB \uD83D\uDD2C \uD83D\uDD2D \uD83D\uDCF0 \uD83C\uDFA8 \uD83C\uDFAC \uD83C\uDFA4 \uD83C\uDFA7 \uD83C\uDFBC \uD83C\uDFB5 \uD83C\uDFB6 \uD83C\uDFB9 \uD83C\uDFBB \uD83C\uDFBA \uD83C\uDFB7 \uD83C\uDFB8 \uD83D\uDC7E \uD83C\uDFAE \uD83C\uDCCF \uD83C\uDFB4 \uD83C\uDC04 \uD83C\uDFB2 \uD83C\uDFAF \uD83C\uDFC8 \uD83C\uDFC0 ⚽ ⚾ \uD83C\uDFBE \uD83C\uDFB1 \uD83C\uDFC9 \uD83C\uDFB3 ⛳ \uD83D\uDEB5 \uD83D\uDEB4 \uD83C\uDFC1 \uD83C\uDFC7 \uD83C\uDFC6 \uD83C\uDFBF \uD83C\uDFC2 \uD83C\uDFCA \uD83C\uDFC4 \uD83C\uDFA3 ☕ \uD83C\uDF75 \uD83C\uDF76 \uD83C\uDF7C \uD83C\uDF7A \uD83C\uDF7B \uD83C\uDF78 \uD83C\uDF79 \uD83C\uDF77 \uD83C\uDF74 \uD83C\uDF55 \uD83C\uDF54 \uD83C\uDF5F \uD83C\uDF57 \uD83C\uDF56 \uD83C\uDF5D \uD83C\uDF5B \uD83C\uDF64 \uD83C\uDF71 \uD83C\uDF63 \uD83C\uDF65 \uD83C\uDF59 \uD83C\uDF58 \uD83C\uDF5A \uD83C\uDF5C \uD83C\uDF72 \uD83C\uDF62 \uD83C\uDF61 \uD83C\uDF73 \uD83C\uDF5E \uD83C\uDF69 \uD83C\uDF6E \uD83C\uDF66 \uD83C\uDF68 \uD83C\uDF67 \uD83C\uDF82 \uD83C\uDF70 \uD83C\uDF6A \uD83C\uDF6B \uD83C\uDF6C \uD83C\uDF6D \uD83C\uDF6F \uD83C\uDF4E \uD83C\uDF4F \uD83C\uDF4A \uD83C\uDF4B \uD83C\uDF52 \uD83C\uDF47 \uD83C\uDF49 \uD83C\uDF53 \uD83C\uDF51 \uD83C\uDF48 \uD83C\uDF4C \uD83C\uDF50 \uD83C\uDF4D \uD83C\uDF60 \uD83C\uDF46 \uD83C\uDF45 \uD83C\uDF3D \uD83D\uDCAC \uD83D\uDC63 \uD83D\uDCAD \uD83C\uDFE0 \uD83C\uDFE1 \uD83C\uDFEB \uD83C\uDFE2 \uD83C\uDFE3 \uD83C\uDFE5 \uD83C\uDFE6 \uD83C\uDFEA \uD83C\uDFE9 \uD83C\uDFE8 \uD83D\uDC92 ⛪ \uD83C\uDFEC \uD83C\uDFE4 \uD83C\uDF07 \uD83C\uDF06 \uD83C\uDFEF \uD83C\uDFF0 ⛺ \uD83C\uDFED \uD83D\uDDFC \uD83D\uDDFE \uD83D\uDDFB \uD83C\uDF04 \uD83C\uDF05 \uD83C\uDF03 \uD83D\uDDFD \uD83C\uDF09 \uD83C\uDFA0 \uD83C\uDFA1 ⛲ \uD83C\uDFA2 \uD83D\uDEA2 ⛵ \uD83D\uDEA4 \uD83D\uDEA3 ⚓ \uD83D\uDE80 ✈ \uD83D\uDCBA \uD83D\uDE81 \uD83D\uDE82 \uD83D\uDE8A \uD83D\uDE89 \uD83D\uDE9E \uD83D\uDE86 \uD83D\uDE84 \uD83D\uDE85 \uD83D\uDE88 \uD83D\uDE87 \uD83D\uDE9D \uD83D\uDE8B \uD83D\uDE83 \uD83D\uDE8E \uD83D\uDE8C \uD83D\uDE8D \uD83D\uDE99 \uD83D\uDE98 \uD83D\uDE97 \uD83D\uDE95 \uD83D\uDE96 \uD83D\uDE9B \uD83D\uDE9A \uD83D\uDEA8 \uD83D\uDE93 \uD83D\uDE94 \uD83D\uDE92 \uD83D\uDE91 \uD83D\uDE90 \uD83D\uDEB2 \uD83D\uDEA1 \uD83D\uDE9F \uD83D\uDEA0 \uD83D\uDE9C \uD83D\uDC88 \uD83D\uDE8F \uD83C\uDFAB \uD83D\uDEA6 \uD83D\uDEA5 ⚠ \uD83D\uDEA7 \uD83D\uDD30 ⛽ \uD83C\uDFEE \uD83C\uDFB0 ♨ \uD83D\uDDFF \uD83C\uDFAA \uD83C\uDFAD \uD83D\uDCCD \uD83D\uDEA9 \uD83C\uDDEF \uD83C\uDDF5 \uD83C\uDDF0 \uD83C\uDDF7 \uD83C\uDDE9 \uD83C\uDDEA \uD83C\uDDE8 \uD83C\uDDF3 \uD83C\uDDFA \uD83C\uDDF8 \uD83C\uDDEB \uD83C\uDDF7 \uD83C\uDDEA \uD83C\uDDF8 \uD83C\uDDEE \uD83C\uDDF9 \uD83C\uDDF7 \uD83C\uDDFA \uD83C\uDDEC \uD83C\uDDE7 1 ⃣ 2 ⃣ 3 ⃣ 4 ⃣ 5 ⃣ 6 ⃣ 7 ⃣ 8 ⃣ 9 ⃣ 0 ⃣ \uD83D\uDD1F \uD83D\uDD22 # ⃣ \uD83D\uDD23 ⬆ ⬇ ⬅ ➡ \uD83D\uDD20 \uD83D\uDD21 \uD83D\uDD24 ↗ ↖ ↘ ↙ ↔ ↕ \uD83D\uDD04 ◀ ▶ \uD83D\uDD3C \uD83D\uDD3D ↩ ↪ ℹ ⏪ ⏩ ⏫ ⏬ ⤵ ⤴ \uD83C\uDD97 \uD83D\uDD00 \uD83D\uDD01 \uD83D\uDD02 \uD83C\uDD95 \uD83C\uDD99 \uD83C\uDD92 \uD83C\uDD93 \uD83C\uDD96 \uD83D\uDCF6 \uD83C\uDFA6 \uD83C\uDE01 \uD83C\uDE2F \uD83C\uDE33 \uD83C\uDE35 \uD83C\uDE34 \uD83C\uDE32 \uD83C\uDE50 \uD83C\uDE39 \uD83C\uDE3A \uD83C\uDE36 \uD83C\uDE1A \uD83D\uDEBB \uD83D\uDEB9 \uD83D\uDEBA \uD83D\uDEBC \uD83D\uDEBE \uD83D\uDEB0 \uD83D\uDEAE \uD83C\uDD7F ♿ \uD83D\uDEAD \uD83C\uDE37 \uD83C\uDE38 \uD83C\uDE02 Ⓜ \uD83D\uDEC2 \uD83D\uDEC4 \uD83D\uDEC5 \uD83D\uDEC3 \uD83C\uDE51 ㊙ ㊗ \uD83C\uDD91 \uD83C\uDD98 \uD83C\uDD94 \uD83D\uDEAB \uD83D\uDD1E \uD83D\uDCF5 \uD83D\uDEAF \uD83D\uDEB1 \uD83D\uDEB3 \uD83D\uDEB7 \uD83D\uDEB8 ⛔ ✳ ❇ ❎ ✅ ✴ \uD83D\uDC9F \uD83C\uDD9A \uD83D\uDCF3 \uD83D\uDCF4 \uD83C\uDD70 \uD83C\uDD71 \uD83C\uDD8E \uD83C\uDD7E \uD83D\uDCA0 ➿ ♻ ♈ ♉ ♊ ♋ ♌ ♍ ♎ ♏ ♐ ♑ ♒ ♓ ⛎ \uD83D\uDD2F \uD83C\uDFE7 \uD83D\uDCB9 \uD83D\uDCB2 \uD83D\uDCB1 ™ ❌ ‼ ⁉ ❗ ❓ ❕ ❔ ⭕ \uD83D\uDD1D \uD83D\uDD1A \uD83D\uDD19 \uD83D\uDD1B \uD83D\uDD1C \uD83D\uDD03 \uD83D\uDD5B \uD83D\uDD67 \uD83D\uDD50 \uD83D\uDD5C \uD83D\uDD51 \uD83D\uDD5D \uD83D\uDD52 \uD83D\uDD5E \uD83D\uDD53 \uD83D\uDD5F \uD83D\uDD54 \uD83D\uDD60 \uD83D\uDD55 \uD83D\uDD56 \uD83D\uDD57 \uD83D\uDD58 \uD83D\uDD59 \uD83D\uDD5A \uD83D\uDD61 \uD83D\uDD62 \uD83D\uDD63 \uD83D\uDD64 \uD83D\uDD65 \uD83D\uDD66 ✖ ➕ ➖ ➗ ♠ ♥ ♣ ♦ \uD83D\uDCAE \uD83D\uDCAF ✔ ☑ \uD83D\uDD18 \uD83D\uDD17 ➰ 〰 〽 \uD83D\uDD31 ◼ ◻ ◾ ◽ ▪ ▫ \uD83D\uDD3A \uD83D\uDD32 \uD83D\uDD33 ⚫ ⚪ \uD83D\uDD34 \uD83D\uDD35 \uD83D\uDD3B ⬜ ⬛ \uD83D\uDD36 \uD83D\uDD37 \uD83D\uDD38 \uD83D\uDD39".split(" ").toList()

        symbolAdapter.submitList(emojis)
        binding.bottomSheet.recyclerEmoji.let {
            it.layoutManager = GridLayoutManager(applicationContext, 6)
            it.adapter = symbolAdapter
            if (it.itemAnimator != null) it.itemAnimator = null
            it.setHasFixedSize(true)
        }
        //=======================text end
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

        // A global layout listener fires after layout passes, when the views' measured sizes are
        // available. It hands code 5 and this activity to GlobalLayoutDispatcher.
        binding.layoutMain.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutDispatcher(5, this))

        binding.layoutLoading.btnProgress.setOnClickListener(EditClickListener(this, 1))

        // Premium users never get an interstitial loaded. Non-premium users still depend on
        // adsEnabled inside loadInterstitialAd.
        if (!SliderHelper.getPreferences(this).isPremium())
            loadInterstitialAd()

    }

    /**
     * When a frame is already selected, loadItemsCoroutine runs with it on the IO dispatcher, off
     * the main thread.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit_menu, menu)
        exportMenuItem = menu.getItem(2)
        selectedFrame?.let {
            CoroutineScope(Dispatchers.IO).launch { loadItemsCoroutine(this@EditActivity, it) }
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_reset -> {
                val photoView = binding.stickerFrame.photoView
                val bitmap = photoView.bitmap
                // Resets the photo to fill its view. It scales by the larger of the two
                // view-to-bitmap ratios and centres the result. A 1000x800 view with a 500x500
                // bitmap gives ratios 2 and 1.6, so the scale is 2 and the bitmap becomes
                // 1000x1000. It is then translated by (0, -100), which crops 100 pixels top and
                // bottom.
                if (bitmap != null) {
                    val max = Math.max(
                        photoView.width.toFloat() / bitmap.width,
                        photoView.height.toFloat() / bitmap.height
                    )
                    val matrix = Matrix(photoView.imageMatrix)
                    // reset discards the copied matrix's old zoom and pan, so the new scale and
                    // translation start from identity.
                    matrix.reset()
                    matrix.postScale(max, max)
                    matrix.postTranslate(
                        (photoView.width - bitmap.width * max) / 2.0f,
                        (photoView.height - bitmap.height * max) / 2.0f
                    )
                    photoView.setImageMatrix(matrix)
                    photoView.invalidate()
                }
            }

            R.id.action_eye -> {

                binding.stickerView.O = true
                binding.stickerView.invalidate()

                        // layoutCapture must already have a nonzero width and height, since
                        // createBitmap rejects zero sizes.
                        val bitmap = Bitmap.createBitmap(
                            binding.layoutCapture.width,
                            binding.layoutCapture.height,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmap)
                        binding.layoutCapture.draw(canvas)
                        // The millisecond timestamp in the name gives each capture its own temp
                        // file.
                        val tempFile = File(
                            AppFolders.tempDir(this),
                            "temp_${System.currentTimeMillis()}.jpg"
                        )

                        var savedFile: File? = null
                        var out: FileOutputStream? = null
                        try {
                            out = FileOutputStream(tempFile)
                            // Quality 100 is the highest JPEG quality the encoder accepts.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                            out.flush()
                            out.close()
                            savedFile = tempFile
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // A failed write lets the file go too.
                            runCatching { out?.close() }
                        }

                        // savedFile stays null when the write failed, so no preview opens in that
                        // case.
                        val resultUri: Uri? =
                            savedFile?.let { Uri.fromFile(it) }

                        if (resultUri != null) {
                            val imageUri = resultUri.toString()
                            val intent = Intent(this, InstagramPreviewActivity::class.java)
                            intent.putExtra("thumb_image", imageUri)
                            startActivity(intent)
                        }

                        // The flag is cleared whether or not the save worked, which returns the
                        // sticker view to its normal drawing.
                        binding.stickerView.O = false
                        binding.stickerView.invalidate()
                        System.gc()
                        Runtime.getRuntime().gc()


            }

            // Saves the current frame as a favourite on the IO dispatcher. Nothing happens before
            // a frame is chosen.
            R.id.action_favourite -> {
                selectedFrame?.let {
                    CoroutineScope(Dispatchers.IO).launch { saveItemCoroutine(this@EditActivity, it) }
                }
            }

            // Export needs a storage permission that depends on the API level. Android 13 and
            // later asks for READ_MEDIA_IMAGES, Android 10 to 12 for READ_EXTERNAL_STORAGE, and
            // earlier versions for both WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE.
            R.id.action_export -> {


                // Set before any permission check, so a grant arriving later through
                // onPermissionsGranted resumes the export.
                exportPending = true

                val sdk = Build.VERSION.SDK_INT

                if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                    if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_MEDIA_IMAGES)
                    ) {
                        // Request code 1001 is the one onPermissionsGranted checks. Returning here
                        // leaves the save to that callback.
                        EasyPermissions.requestPermissions(
                            this,
                            getString(R.string.rationale_storage),
                            1001,
                            Manifest.permission.READ_MEDIA_IMAGES
                        )
                        return super.onOptionsItemSelected(item)
                    }

                } else if (sdk >= Build.VERSION_CODES.Q) {
                    if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    ) {
                        EasyPermissions.requestPermissions(
                            this,
                            getString(R.string.rationale_storage),
                            1001,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        return super.onOptionsItemSelected(item)
                    }

                } else {
                    if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        EasyPermissions.requestPermissions(
                            this,
                            getString(R.string.rationale_storage),
                            1001,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        return super.onOptionsItemSelected(item)
                    }
                }

                // Reached only when the permission for this API level is already held.
                SaveFrameTask(this).execute()


            }

            else -> {
                // Do nothing.
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Starts BitmapLoadTask on whatever selectedFrame holds now, so callers set selectedFrame
     * first.
     */
    fun applyFrame() {
        BitmapLoadTask(this).execute(selectedFrame)
    }


    /**
     * An editor tab was chosen: the panel of that tab (lastResult) is built while the tool area
     * fades out and back in.
     */
    override fun onEditFragmentSelected(id: Int, position: Int) {
        lastResult = id
        // The alpha goes from 1 to 0.2 over 120 ms, then reverses once, for a 240 ms dip.
        // EditPanelAnimationListener with code 2 receives the animation callbacks.
        val animation = AlphaAnimation(1f, 0.2f)
        animation.duration = 120
        animation.repeatCount = 1
        animation.repeatMode = Animation.REVERSE
        animation.setAnimationListener(EditPanelAnimationListener(this, 2))
        binding.bottomLayout.startAnimation(animation)
    }

    /**
     * Shows a loaded interstitial to non-premium users. The full screen callback is attached
     * before show so it is in place when the ad appears. With no ad held, nothing happens.
     */
    fun showInterstitialIfReady() {
        if (SliderHelper.getPreferences(this).isPremium()) return
        interstitialAd?.let {
            it.fullScreenContentCallback = CallbackClearer(0, this)
            it.show(this)
        }
    }

    /**
     * The app settings dialog appears only when some requested permission is permanently denied.
     * Ordinary denials leave the screen as it is.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build()
                .show()
        }

    }

    /**
     * Results are also handed to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    override fun onRequestPermissionsResult(
        i: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(i, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(i, permissions, grantResults, this)
    }

    /**
     * Only request code 1001 is handled. A pending export wins. Otherwise a held pendingUri is
     * loaded through LoadFilterBitmapTask.
     */
    override fun onPermissionsGranted(i: Int, list: List<String>) {

        if (i == 1001) {
            if (exportPending) {
                SaveFrameTask(this).execute()


            } else {
                val pen = pendingUri?.let {
                    LoadFilterBitmapTask(this).execute(it)

                }
                // pen is null only when pendingUri was null, and then the gallery picker opens
                // instead.
                if (pen == null) launchPhotoPicker(galleryLauncher)
            }
        }
    }
}
