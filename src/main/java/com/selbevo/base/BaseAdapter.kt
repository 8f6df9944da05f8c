/*
 * Shows a list in a RecyclerView, one data-bound row per item, and forwards row clicks and long
 * clicks with the item and its position. The row layout is either one fixed resource, or picked
 * per view type when `layoutResId` is 0: `viewTypeProvider` maps a position to a type and
 * `layoutProvider` maps that type to a layout. `onCreateViewHolder` inflates the binding, and
 * `onBindViewHolder` gets that binding back from the row view and passes it with the position and
 * item to `viewHolderBinder`. Each `ViewHolder` sets its click listeners once, when it is created,
 * and reads the adapter's current list only when a click happens.
 */
package com.selbevo.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.selbevo.helper.util.logInfo

/*
 * Pass in a list of items to show to the constructor. Optionally pass a layout resource ID or a
 * layout provider method. Provide a view holder binder as 'viewHolderBinder', to bind data to view
 * items in the item layout Set 'clickableViews' to let the adapter handle the click bindings of the
 * items and forward the callbacks to the 'itemClickListener'
 */
open class BaseAdapter<T, B : ViewDataBinding>() : RecyclerView.Adapter<BaseAdapter<T, B>.ViewHolder>() {

    /**
     * Maps an adapter position to a view type; when it is null every row gets view type 0.
     */
    private var viewTypeProvider: ((position: Int) -> Int)? = null

    /**
     * Only the view-type constructor assigns this, so the layout-ID constructors need a nonzero
     * ID, because reading it unset throws.
     */
    private lateinit var layoutProvider: (viewType: Int) -> Int
    /**
     * 0 means "no fixed layout", which makes `onCreateViewHolder` call `layoutProvider` instead.
     */
    private var layoutResId: Int = 0
    /**
     * Kept by reference, so changes the caller makes to this list show up after a notify call.
     */
    private var items: List<T>? = null

    /** The shown list, for callers that change it in place before notifyDataSetChanged. */
    val dataList: MutableList<T>?
        get() = items as? MutableList<T>
    /**
     * View IDs inside each row that get a click listener, which calls `itemClickListener`.
     */
    private val clickableViews = ArrayList<Int>()
    private var viewHolderBinder: ((B, position: Int, T) -> Unit)? = null
    private var itemClickListener: ((view: View, T, position: Int) -> Unit)? = null
    private var itemLongClickListener: ((view: View, T, position: Int) -> Unit)? = null

    /**
     * Pass in a layout resource ID and a list of items to show to the constructor.
     * Provide a view holder binder as 'viewHolderBinder' to bind data to view items in the item
     * layout.
     */
    constructor(layoutResId: Int, items: List<T>?, viewHolderBinder: (B, position: Int, T) -> Unit) :
        this(layoutResId, items, viewHolderBinder, emptyList(), null)

    /**
     * Wraps the single clickable view ID in a one-element list.
     */
    constructor(
        layoutResId: Int,
        items: ArrayList<T>?,
        viewHolderBinder: (B, position: Int, T) -> Unit,
        clickableViewId: Int,
        itemClickListener: ((view: View, T, position: Int) -> Unit)?,
    ) : this(layoutResId, items, viewHolderBinder, listOf(clickableViewId), itemClickListener)

    /**
     * Same as the full constructor but with no long-click listener.
     */
    constructor(
        layoutResId: Int,
        items: List<T>?,
        viewHolderBinder: (B, position: Int, T) -> Unit,
        clickableViewIds: List<Int>,
        itemClickListener: ((view: View, T, position: Int) -> Unit)?,
    ) : this(layoutResId, items, viewHolderBinder, clickableViewIds, itemClickListener, null)

    /**
     * Full layout-ID constructor: every other layout-ID overload ends here.
     */
    constructor(
        layoutResId: Int,
        items: List<T>?,
        viewHolderBinder: (B, position: Int, T) -> Unit,
        clickableViewIds: List<Int>,
        itemClickListener: ((view: View, T, position: Int) -> Unit)?,
        itemLongClickListener: ((view: View, T, position: Int) -> Unit)?,
    ) : this() {
        this.layoutResId = layoutResId
        this.items = items
        this.viewHolderBinder = viewHolderBinder
        this.clickableViews.addAll(clickableViewIds)
        this.itemClickListener = itemClickListener
        this.itemLongClickListener = itemLongClickListener
    }

    /**
     * Leaves `layoutResId` at 0 so rows are inflated through `layoutProvider`; sets no long-click
     * listener.
     */
    constructor(
        viewTypeProvider: (position: Int) -> Int,
        layoutProvider: (viewType: Int) -> Int,
        items: ArrayList<T>?,
        viewHolderBinder: (B, position: Int, T) -> Unit, clickableViewIds: List<Int>,
        itemClickListener: ((view: View, T, position: Int) -> Unit)?,
    ) : this() {
        this.items = items
        this.viewTypeProvider = viewTypeProvider
        this.layoutProvider = layoutProvider
        this.viewHolderBinder = viewHolderBinder
        this.clickableViews.addAll(clickableViewIds)
        this.itemClickListener = itemClickListener
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Gives 0 for every position when no provider was given, so all rows share one type.
     */
    override fun getItemViewType(position: Int): Int {
        return viewTypeProvider?.invoke(position) ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // For example, with `layoutResId` 0 and viewType 2, the row inflates `layoutProvider(2)`.
        val layoutResId = when (layoutResId) {
            0 -> layoutProvider(viewType)
            else -> layoutResId
        }
        // Not attached to the parent here because RecyclerView adds the row itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, layoutResId, parent, false)
        return ViewHolder(binding.root)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding the row root returns the binding that was created at inflation, cast to B
        // without a check.
        val binding: B = DataBindingUtil.bind(holder.itemView)!!

        // Uses `adapterPosition` instead of the `position` argument, and skips binding when the
        // list is null or empty or the holder's position is -1 or past the end.
        if (items.isNullOrEmpty() || holder.adapterPosition < 0 ||
            holder.adapterPosition >= itemCount
        ) return
        try {
            if (holder.adapterPosition < items!!.size) {
                viewHolderBinder?.invoke(binding, holder.adapterPosition, items!![holder.adapterPosition])
            } else {
                viewHolderBinder?.invoke(binding, holder.adapterPosition, items!![0])
            }
        } catch (e: Exception) {
            // Any exception from the binder is printed, and the row stays as it was.
            e.printStackTrace()
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // Looks only inside this row; IDs missing from the layout are skipped by the safe
            // call.
            clickableViews.forEach { clickableViewId ->
                itemView.findViewById<View>(clickableViewId)
                    ?.setOnClickListener { handleClick(this@BaseAdapter, this, it) }
            }

            // Set on every row, even without an `itemLongClickListener`, and it always consumes
            // the event by returning true.
            itemView.setOnLongClickListener {
                handleLongClick(this@BaseAdapter, this, it)
            }
        }

        fun handleLongClick(adapter: BaseAdapter<T, B>, holder: ViewHolder, view: View): Boolean {
            val list = adapter.items
            // Click handling uses `layoutPosition`, not `adapterPosition`, and the long click does
            // nothing when it falls outside the list.
            val position = holder.layoutPosition
            if (list == null || position !in list.indices) return true
            itemLongClickListener?.invoke(view, list[position], position)
            return true
        }

        private fun handleClick(adapter: BaseAdapter<T, B>, holder: ViewHolder, view: View) {
            // Ignores clicks while the list is null or empty, or when the holder has no position
            // (-1).
            if (adapter.items.isNullOrEmpty() || holder.layoutPosition < 0) return
            try {
                if (adapter.items!!.size > holder.layoutPosition) {
                    itemClickListener?.invoke(view, adapter.items!![holder.layoutPosition], holder.layoutPosition)
                } else {
                    itemClickListener?.invoke(
                        view,
                        adapter.items!![0],
                        holder.layoutPosition
                    )
                }
            } catch (e: Exception) {
                // Only the exception message is logged; the click is dropped.
                e.message?.logInfo()
            }
        }
    }
}
