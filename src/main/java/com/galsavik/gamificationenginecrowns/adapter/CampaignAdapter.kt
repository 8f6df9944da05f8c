/*
 * Feeds a RecyclerView of campaign cards, choosing one of four row layouts for each item from its
 * policy type and card type. getItemViewType maps each item to a number, and onCreateViewHolder
 * inflates the matching binding for that number. onBindViewHolder then repeats the same policy and
 * card test to cast the recycled holder back to its concrete class before calling bind. The two
 * decisions must stay in step: a holder is built for one number but cast according to the item's
 * fields, so changing one mapping without the other causes a ClassCastException. Every holder
 * receives the item list, the campaign id and the close listener.
 */
package com.galsavik.gamificationenginecrowns.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galsavik.gamificationengine.databinding.RowTaskViewTypeBannerBinding
import com.galsavik.gamificationengine.databinding.RowTaskViewTypeThumbnailBinding
import com.galsavik.gamificationengine.databinding.RowViewTypeBannerBinding
import com.galsavik.gamificationengine.databinding.RowViewTypeThumbnailBinding
import com.galsavik.gamificationengine.utils.MyDialogCloseListener
import com.galsavik.gamificationenginecrowns.modal.CampaignResponseItem
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginecrowns.viewholder.CampaignRecyclerViewHolder
import com.galsavik.gamificationenginecrowns.viewholder.CampaignRecyclerViewHolder.ViewTypeBannerTaskViewHolder
import com.galsavik.gamificationenginecrowns.viewholder.CampaignRecyclerViewHolder.ViewTypeBannerViewHolder
import com.galsavik.gamificationenginecrowns.viewholder.CampaignRecyclerViewHolder.ViewTypeTNTaskViewHolder
import com.galsavik.gamificationenginecrowns.viewholder.CampaignRecyclerViewHolder.ViewTypeTNViewHolder

/**
 * getItemCount and the other callbacks read items directly, so a caller that replaces or edits the
 * list must also notify the adapter. Each holder receives the whole list and its position rather
 * than a single item.
 */
class CampaignAdapter(
    private val context: Context,
    var items: ArrayList<CampaignResponseItem>,
    private var campaignId: String,
    private var closeListener: MyDialogCloseListener,
) : RecyclerView.Adapter<CampaignRecyclerViewHolder>() {
    companion object {}

    override fun getItemCount(): Int {
        return items.size
    }

    // Task policies use view types 3, 4 and 5; all other policies use 0, 1 and 2.
    override fun getItemViewType(position: Int): Int {
        // The task test is a substring match, so any policyType containing that text, such as
        // "POLICY_PROGRESSIVE_TASK_X", counts as a task. A null policyType throws here.
        if (items[position].policyType!!.contains("POLICY_PROGRESSIVE_TASK")) {
            // A null policyCardDetails or cardType falls through to the else branch, giving 5 for
            // tasks and 0 otherwise.
            when (items[position].policyCardDetails?.cardType) {
                "CARD_TYPE_THUMBNAIL" -> {
                    return 3
                }
                "CARD_TYPE_BANNER" -> {
                    return 4
                }
                else -> {
                    return 5
                }
            }
        } else {
            when (items[position].policyCardDetails?.cardType) {
                "CARD_TYPE_THUMBNAIL" -> {
                    return 1
                }
                "CARD_TYPE_BANNER" -> {
                    return 2
                }
                else -> {
                    return 0
                }
            }
        }
    }

    /**
     * The layout is inflated from the parent's context. The holder gets the adapter's context and
     * close listener instead.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CampaignRecyclerViewHolder {
        Utils.log(1, "CA", "onCreateViewHolder")
        return when (viewType) {
            1 -> {
                val binding = RowViewTypeThumbnailBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewTypeTNViewHolder(binding, context, closeListener)
            }
            2 -> {
                val binding = RowViewTypeBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewTypeBannerViewHolder(binding, context, closeListener)
            }
            3 -> {
                val binding = RowTaskViewTypeThumbnailBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewTypeTNTaskViewHolder(binding, context, closeListener)
            }
            4 -> {
                val binding = RowTaskViewTypeBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewTypeBannerTaskViewHolder(binding, context, closeListener)
            }
            else -> {
                // Types 0 and 5 both land here, so a task card with an unknown card type is drawn
                // with the plain thumbnail row, not a task row.
                val binding = RowViewTypeThumbnailBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewTypeTNViewHolder(binding, context, closeListener)
            }
        }
    }

    /**
     * Each cast relies on this holder having been created for the type that getItemViewType
     * returned at this position. The branches below mirror that method exactly.
     */
    override fun onBindViewHolder(holder: CampaignRecyclerViewHolder, position: Int) {
        Utils.log(1, "CA", "onBindViewHolder")
        if (items[position].policyType!!.contains("POLICY_PROGRESSIVE_TASK")) {
            when (items[position].policyCardDetails?.cardType) {
                "CARD_TYPE_THUMBNAIL" -> {
                    holder as ViewTypeTNTaskViewHolder
                    holder.bind(items, campaignId, position)
                }
                "CARD_TYPE_BANNER" -> {
                    holder as ViewTypeBannerTaskViewHolder
                    holder.bind(items, campaignId, position)
                }
                else -> {
                    // This matches the else branch of onCreateViewHolder, which built a
                    // ViewTypeTNViewHolder for view type 5.
                    holder as ViewTypeTNViewHolder
                    holder.bind(items, campaignId, position)
                }
            }
        } else {
            when (items[position].policyCardDetails?.cardType) {
                "CARD_TYPE_THUMBNAIL" -> {
                    holder as ViewTypeTNViewHolder
                    holder.bind(items, campaignId, position)
                }
                "CARD_TYPE_BANNER" -> {
                    holder as ViewTypeBannerViewHolder
                    holder.bind(items, campaignId, position)
                }
                else -> {
                    holder as ViewTypeTNViewHolder
                    holder.bind(items, campaignId, position)
                }
            }
        }
    }
}
