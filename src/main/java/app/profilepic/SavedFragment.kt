/*
 * Lists saved images in a grid and deletes them on request through MediaStore, asking the user for
 * consent where the platform requires it. onCreateView checks the layout, builds the binding and
 * adapter, and loads the image paths off the main thread. A delete goes from deleteSavedItem to
 * deletePhoto on the IO dispatcher. Any consent dialog, started through deleteLauncher, reports
 * back to deleteAfterSave, which reads the pendingUri that deleteSavedItem recorded. After a
 * delete, FrameDeleteContinuation runs on the main thread. onCreate also starts loading an
 * interstitial ad.
 */
package app.profilepic

import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.core.CallbackSetter
import app.editor.panels.SavedFramesAdapter
import app.editor.panels.SavedFramesListener

import com.tordevik.profilepic.R
import com.tordevik.profilepic.activity.MainActivity
import com.tordevik.profilepic.app.ApplicationClass

import databinding.FragmentListBinding

import util.SliderHelper

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SavedFragment : Fragment(), SavedFramesListener {
    private var bottomPadding: Int = 0
    @JvmField
    var interstitialAd: InterstitialAd? = null
    /**
     * Uri of the image being deleted; deleteAfterSave reads it after the user confirms and does
     * nothing while it is null.
     */
    private var pendingUri: Uri? = null
    @JvmField
    var pendingIndex: Int = 0

    lateinit var savedAdapter: SavedFramesAdapter
    lateinit var binding: FragmentListBinding
    /**
     * Registered in a property initializer so it exists before the fragment is created, as
     * registerForActivityResult requires. Any result other than RESULT_OK, such as the user
     * cancelling, leaves the image and the list unchanged.
     */
    private val deleteLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch {
                deleteAfterSave()
            }
        }
    }

    companion object {
        const val REQUEST_NONE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireActivity().application as ApplicationClass
        loadInterstitialAd()
    }

    /**
     * Starts a load only when no ad is held; the load result goes to the callback built by
     * CallbackSetter.
     */
    fun loadInterstitialAd() {
        if (interstitialAd == null) {
            InterstitialAd.load(
                requireActivity(),
                getString(R.string.ads_interstitial),
                AdRequest.Builder().build(),
                CallbackSetter(3, this)
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must be MainActivity; the value is bottomInset plus headerOffset plus
        // SliderHelper.dpToPx(84).
        bottomPadding =
            (requireActivity() as MainActivity).bottomInset + (requireActivity() as MainActivity).headerOffset + SliderHelper.dpToPx(
                84
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_saved, container, false)
        // Every required child view must be present, otherwise the id of the missing one is reported
        var missingId = R.id.layoutNoSaved
        val layoutNoSaved = ViewBindings.findChildViewById(view, R.id.layoutNoSaved) as ConstraintLayout?
        if (layoutNoSaved != null) {
            val root = view as FrameLayout
            missingId = R.id.rvSymbolSheet
            val rvSymbolSheet = ViewBindings.findChildViewById(view, R.id.rvSymbolSheet) as RecyclerView?
            if (rvSymbolSheet != null) {
                missingId = R.id.tvDesc
                if (ViewBindings.findChildViewById(view, R.id.tvDesc) as AppCompatTextView? != null) {
                    missingId = R.id.tvTitle
                    if (ViewBindings.findChildViewById(view, R.id.tvTitle) as AppCompatTextView? != null) {
                        binding = FragmentListBinding(root, root, layoutNoSaved, rvSymbolSheet)
                        savedAdapter = SavedFramesAdapter(requireActivity(), this)
                        // Hidden until the query below finishes and finds no images.
                        binding.layoutNoItems.visibility = View.GONE
                        binding.rvSymbolSheet.apply {
                            layoutManager = GridLayoutManager(context, if (SliderHelper.isTablet()) 4 else 3)
                            adapter = savedAdapter
                            setHasFixedSize(true)
                        }

                        binding.rvSymbolSheet.setPadding(
                            binding.rvSymbolSheet.paddingLeft,
                            binding.rvSymbolSheet.paddingTop,
                            binding.rvSymbolSheet.paddingRight,
                            bottomPadding
                        )
                        // Runs the image query on the IO dispatcher and handles its result back on
                        // the main thread. The result is taken as a list of path strings, and null
                        // shows the empty-state layout just as an empty list does.
                        lifecycleScope.launch {
                            val query = withContext(Dispatchers.IO) { ImageQueryContinuation(this@SavedFragment, null).invoke(this, null) as List<String>? }
                            if (query != null) {
                                // Clears the adapter's current list before the new one is
                                // submitted.
                                savedAdapter.submitList(null)
                                savedAdapter.submitList(query)
                                if (query.isEmpty()) {
                                    binding.layoutNoItems.visibility = View.VISIBLE
                                }
                            } else {
                                binding.layoutNoItems.visibility = View.VISIBLE
                            }
                        }
                        return binding.root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun deleteSavedItem(index: Int, imagePath: String) {
        val photoUri = Uri.parse(imagePath)
        // Both values are recorded before the delete starts, so the consent callback can find
        // which image to retry.
        pendingUri = photoUri
        pendingIndex = index
        lifecycleScope.launch {
            val photo = Uri.parse(imagePath)
            withContext(Dispatchers.IO) { deletePhoto(photo) }
        }
    }

    private suspend fun deletePhoto(photoUri: Uri) {
        try {
            // From API 30 a delete needs the user's consent. The system dialog is launched here,
            // and on confirmation the system performs the delete itself.
            if (Build.VERSION.SDK_INT >= 30) {
                val intentSender = MediaStore.createDeleteRequest(
                    requireActivity().contentResolver,
                    listOf(photoUri)
                ).intentSender
                deleteLauncher.launch(
                    IntentSenderRequest.Builder(intentSender).build()
                )
            } else {
                // Below API 30 the delete is tried directly; once it returns,
                // FrameDeleteContinuation runs on the main thread.
                requireActivity().contentResolver.delete(photoUri, null, null)
                withContext(Dispatchers.Main) { FrameDeleteContinuation(this@SavedFragment, null).invoke(this, null) }
            }
        } catch (e: SecurityException) {
            // On API 29 a RecoverableSecurityException carries an action that asks the user for
            // access. Below 29, or for any other SecurityException, no intent is available and
            // nothing further happens. From API 30 a new delete request is built instead.
            val intentSender = if (Build.VERSION.SDK_INT < 30) {
                if (Build.VERSION.SDK_INT < 29 || e !is RecoverableSecurityException)
                    null
                else
                    e.userAction?.actionIntent?.intentSender
            } else {
                MediaStore.createDeleteRequest(
                    requireActivity().contentResolver,
                    listOf(photoUri)
                ).intentSender
            }
            if (intentSender != null) {
                // Consent comes back through deleteLauncher to deleteAfterSave. For example on API
                // 29: the exception is recoverable, the user grants access, RESULT_OK arrives,
                // deleteAfterSave runs deletePhoto again, and this time the delete goes ahead and
                // FrameDeleteContinuation runs.
                deleteLauncher.launch(
                    IntentSenderRequest.Builder(intentSender).build()
                )
            }
        }
    }

    private suspend fun deleteAfterSave() {
        val uri = pendingUri ?: return
        // From API 30 the confirmed request has already deleted the image.
        if (Build.VERSION.SDK_INT >= 30) {
            FrameDeleteContinuation(this@SavedFragment, null).invoke(this, null)
            return
        }
        // Below API 30 the confirmed dialog only granted access and did not delete, so deletePhoto
        // runs again on the IO dispatcher.
        withContext(Dispatchers.IO) { deletePhoto(uri) }
    }
}
