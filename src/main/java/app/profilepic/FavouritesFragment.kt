/*
 * Shows the favourite items stored in the app database in a grid, and switches to an empty-state
 * layout when there are none. onAttach takes the host as FavoriteHost and works out the grid's
 * bottom padding. onCreateView checks the inflated layout, then builds the binding and an adapter
 * that gets this fragment as its FavoriteCallbacks. onStart observes the favourites query until
 * onStop detaches it, and each emission feeds the adapter and sets the empty-state layout's
 * visibility.
 */
package app.profilepic

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.editor.panels.FavoriteAdapter
import app.editor.panels.FavoriteCallbacks
import app.favorite.FavoriteItemEntity

import com.tordevik.profilepic.R
import com.tordevik.profilepic.activity.MainActivity
import com.tordevik.profilepic.app.ApplicationClass
import com.tordevik.profilepic.database.AppDatabase

import databinding.FragmentListBinding

import util.SliderHelper

class FavouritesFragment : Fragment(), FavoriteCallbacks {
    /**
     * Bottom padding in pixels for the grid; onAttach computes it, and onAttach runs before
     * onCreateView reads it.
     */
    private var bottomPadding: Int = 0
    lateinit var favoriteAdapter: FavoriteAdapter
    /**
     * Set only in onCreateView once every required child view is found; reading it or
     * favoriteAdapter any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentListBinding
    lateinit var callbacks: FavoriteHost
    // The query that onStart observes, let go again at onStop so observers do not pile up.
    private var favourites: LiveData<List<FavoriteItemEntity>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireActivity().application as ApplicationClass
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context must implement FavoriteHost, or this cast throws ClassCastException
        // during attach.
        callbacks = context as FavoriteHost
        // The host activity must be MainActivity. The value is its bottomInset plus its
        // headerOffset plus SliderHelper.dpToPx(84); for example an inset of 100, an offset of 150
        // and a dpToPx result of 168 give 418.
        bottomPadding =
            (requireActivity() as MainActivity).bottomInset + (requireActivity() as MainActivity).headerOffset +
                SliderHelper.dpToPx(84)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_favourite, container, false)
        val root = view as FrameLayout
        // Every required child view must be present, otherwise the id of the missing one is reported
        var missingId = R.id.layoutNoFavorite
        val layoutNoFavorite = ViewBindings.findChildViewById(view, R.id.layoutNoFavorite) as ConstraintLayout?
        if (layoutNoFavorite != null) {
            // missingId moves forward just before each lookup, so a layout without rvSymbolSheet
            // reports rvSymbolSheet's name even though tvDesc and tvTitle were never checked.
            missingId = R.id.rvSymbolSheet
            val rvSymbolSheet = ViewBindings.findChildViewById(view, R.id.rvSymbolSheet) as RecyclerView?
            if (rvSymbolSheet != null) {
                missingId = R.id.tvDesc
                if (ViewBindings.findChildViewById(view, R.id.tvDesc) as AppCompatTextView? != null) {
                    missingId = R.id.tvTitle
                    if (ViewBindings.findChildViewById(view, R.id.tvTitle) as AppCompatTextView? != null) {
                        binding = FragmentListBinding(root, root, layoutNoFavorite, rvSymbolSheet)
                        favoriteAdapter = FavoriteAdapter(requireActivity() as AppCompatActivity, this)

                        binding.rvSymbolSheet.apply {
                            layoutManager =
                                GridLayoutManager(context, if (SliderHelper.isTablet()) 4 else 3)
                            adapter = favoriteAdapter
                            setHasFixedSize(true)
                        }

                        // Starts hidden; the observer in onStart shows it only when the query
                        // returns an empty list.
                        binding.layoutNoItems.visibility = View.GONE


                        // Only the bottom padding is replaced; the layout's own left, top and
                        // right values are kept.
                        binding.rvSymbolSheet.setPadding(
                            binding.rvSymbolSheet.paddingLeft,
                            binding.rvSymbolSheet.paddingTop,
                            binding.rvSymbolSheet.paddingRight,
                            bottomPadding
                        )
                        return binding.root
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns the id into its
        // full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

    }

    override fun onStart() {
        super.onStart()
        val app = AppDatabase.instance
        AppDatabase.getDatabase(requireContext()).let { app ->
            app.favoriteItemDao().getAllFavoriteData()
        }.also { app ->
            favourites = app
            app.observe(this) { item ->
                if (item != null) {
                    if (item.isEmpty()) {
                        // The empty list is still submitted so that any items shown before are
                        // cleared from the grid.
                        favoriteAdapter.submitList(item)
                        requireActivity().runOnUiThread {
                            binding.layoutNoItems.visibility = View.VISIBLE
                        }

                    } else {
                        binding.layoutNoItems.visibility = View.GONE
                        favoriteAdapter.submitList(item)
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        favourites?.removeObservers(this)
    }
}
