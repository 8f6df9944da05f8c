/*
 * Renders a list of IntroData as image pages, one RecyclerView row per entry, and inflates
 * R.layout.intro for every row. Binding uses only imageRes; the title is not shown by this
 * adapter. The row at position 0 gets 20 pixels of bottom padding.
 */
package app.payment.card.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsavik.ralnoro.R

internal class IntroAdapter(private val introDataList: List<IntroData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class IntroViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view: View;

        init {
            val textView = view.findViewById<TextView>(R.id.text1)
            this.adapterPosition
            this.view = view
        }
        /**
         * The !! makes holder creation fail at once if the inflated layout has no intro_image
         * view.
         */
        val imageView: ImageView = view.findViewById<ImageView>(R.id.intro_image)!!
    }

    fun createView(parent: ViewGroup): IntroViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.intro, parent, false)
        return IntroViewHolder(itemView)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createView(parent)
    }

    override fun getItemCount(): Int {
        return introDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val introViewHolder = holder as IntroViewHolder
        val introData = introDataList[position]
        introViewHolder.imageView.setImageResource(introData.imageRes)
        // Uses the holder's adapterPosition rather than position; during a bind the two normally
        // agree, so only the first page gets the padding.
        if (introViewHolder.adapterPosition == 0) {
            introViewHolder.imageView.setPadding(0, 0, 0, 20)
        }
    }
}
