/*
 * Lists saved payment modes in a RecyclerView with a single-choice radio selection. An entry with
 * a card number gets a card row, and one without gets a row showing its vpaId. getItemViewType
 * picks type 0 or 1 from cardNumber, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder hands off to the holder's own bind. Both row kinds share selectedPosition: a
 * radio tap stores the new position, refreshes the old and new rows so their radios redraw, and
 * reports the chosen PaymentModeDetails to PaymentModeListener.
 */
package app.payment.card.adapter

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.payment.card.ui.PaymentModeListener
import app.payment.model.CardType
import app.session.util.AppUtils
import app.ui.binding.CardsListCellBinding
import app.ui.binding.UpiDeleteListCellBinding
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.card.domain.model.PaymentModeDetails

class PaymentModesAdapter(
    context: Context,
    private val cardsList: List<PaymentModeDetails>,
    private val listener: PaymentModeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Index of the row whose radio is checked, shared by card and UPI rows; -1 matches no
     * position, so every row binds unchecked until the first tap.
     */
    private var selectedPosition = -1
    /**
     * Read from resources once; bind fills it with the last four digits of each card number.
     */
    private val cardNumberFormat: String = context.getString(R.string.card_number_format)

    /**
     * Common base so onBindViewHolder can call bind without knowing which of the two row kinds it
     * got.
     */
    abstract inner class PaymentModeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(position: Int)
    }

    inner class UpiItemViewHolder(private val binding: UpiDeleteListCellBinding) :
        PaymentModeViewHolder(binding.root) {

        init {
            binding.defaultRadio.setOnClickListener {
                onItemClick(this@PaymentModesAdapter, this@UpiItemViewHolder, it)
            }
        }

        private fun onItemClick(paymentModeAdapter: PaymentModesAdapter, holder: UpiItemViewHolder, view: View) {
            // also passes in the previous selection as it, so the old row is refreshed after
            // selectedPosition already points at the new row and redraws unchecked; for example,
            // moving from row 2 to row 5 rebinds row 2 here and row 5 just after.
            paymentModeAdapter.selectedPosition.also {
                paymentModeAdapter.selectedPosition = holder.adapterPosition
                paymentModeAdapter.notifyItemChanged(it)
            }
            // Refreshes the newly selected row so its radio is checked and its upiBtnGroupLayout
            // becomes visible.
            paymentModeAdapter.notifyItemChanged(paymentModeAdapter.selectedPosition)
            val appDetails: PaymentModeDetails =
                paymentModeAdapter.cardsList.get(holder.adapterPosition)
            // Both click paths in this adapter pass an empty string as the second argument.
            paymentModeAdapter.listener.onPaymentModeClicked(appDetails, "")
        }

        override fun bind(position: Int) {
            val paymentMode: PaymentModeDetails = cardsList.get(position)
            // The radio and the button group both follow selectedPosition, so both must be set on
            // every bind for recycled rows to show the right state.
            binding.defaultRadio.setChecked(selectedPosition == position)
            binding.upiBtnGroupLayout.setVisibility(
                if (selectedPosition == position) View.VISIBLE else View.GONE
            )
            // Shows NA when vpaId is null or empty.
            if (paymentMode.vpaId == null || paymentMode.vpaId!!.isEmpty()) {
                binding.tvUpiName.setText("NA")
            } else {
                binding.tvUpiName.setText(paymentMode.vpaId)
            }
        }
    }

    inner class CardViewHolder(private val binding: CardsListCellBinding) :
        PaymentModeViewHolder(binding.root) {

        init {
            // Masks what is typed into the CVV field.
            binding.editCardCvv.setTransformationMethod(PasswordTransformationMethod.getInstance())
            binding.defaultRadio.setOnClickListener {
                onCardClick(this@PaymentModesAdapter, this@CardViewHolder, it)
            }
            binding.cvvInfo.setOnClickListener {
                onCvvInfoClick(this@CardViewHolder, this@PaymentModesAdapter, it)
            }
        }

        private fun onCvvInfoClick(holder: CardViewHolder,
                                   paymentModeAdapter: PaymentModesAdapter, v: View?) {
            val cvvEditText = holder.binding.editCardCvv
            // Hides the keyboard tied to the CVV field before passing the info request to the
            // listener.
            AppUtils.hideKeyboard(cvvEditText)
            paymentModeAdapter.listener.onCVVInfoClicked()
        }

        private fun onCardClick(paymentModeAdapter: PaymentModesAdapter, holder: CardViewHolder, view: View) {
            paymentModeAdapter.selectedPosition.also {
                paymentModeAdapter.selectedPosition = holder.adapterPosition
                paymentModeAdapter.notifyItemChanged(it)
            }
            paymentModeAdapter.notifyItemChanged(paymentModeAdapter.selectedPosition)
            val appDetails: PaymentModeDetails =
                paymentModeAdapter.cardsList.get(holder.adapterPosition)
            paymentModeAdapter.listener.onPaymentModeClicked(appDetails, "")
        }

        override fun bind(position: Int) {
            val paymentMode : PaymentModeDetails = cardsList.get(position)
            val cardNumber : String? = paymentMode.cardNumber
            // Rows of type 0 only exist for a non-null cardNumber, so in practice this stops
            // binding for an empty number and leaves the row's views as they were.
            if (cardNumber == null || cardNumber.length <= 0) {
                return
            }
            binding.editCardCvv.clearFocus()
            binding.defaultRadio.setChecked(selectedPosition == position)
            // The CVV group stays hidden whether or not the card is selected
            binding.cvvButtonGroup.setVisibility(View.GONE)
            binding.cardIcon.setImageResource(R.drawable.ic_hdfc)
            if (paymentMode.cardHolderName == null || paymentMode.cardHolderName!!.isEmpty()) {
                binding.cardNameText.setText("NA")
            } else {
                binding.cardNameText.setText(paymentMode.cardHolderName)
            }
            // Keeps the last four characters; for 4111222233334444 this gives 4444.
            val lastFourDigits = cardNumber.substring(cardNumber.length - 4)
            binding.cardNumberText.setText(String.format(cardNumberFormat, lastFourDigits))
            // Clears any CVV left behind in a recycled row.
            binding.editCardCvv.setText("")
            val schema : String? = paymentMode.paymentSchema
            val cardImage : ImageView = binding.defaultAccountBankImage
            // Compares the schema with the CardType names ignoring case, so any casing of a name
            // picks the same icon; a null schema matches none and falls to the default logo.
            if (schema.equals(CardType.Visa.name, ignoreCase = true)) {
                cardImage.setImageResource(R.drawable.ic_visa_dark)
            } else if (schema.equals(CardType.MasterCard.name, ignoreCase = true)) {
                cardImage.setImageResource(R.drawable.ic_master)
            } else if (schema.equals(CardType.AmEx.name, ignoreCase = true)) {
                cardImage.setImageResource(R.drawable.ic_american)
            } else if (schema.equals(CardType.RuPay.name, ignoreCase = true)) {
                cardImage.setImageResource(R.drawable.ic_rupay)
            } else {
                cardImage.setImageResource(R.drawable.ic_ralnoro_logo_light)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val paymentMode : PaymentModeDetails = cardsList.get(position)
        // Type 0 marks a card row and 1 a UPI row; only a null cardNumber gives 1, so an empty
        // number still gets a card row.
        return if (paymentMode.cardNumber == null) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
         var viewHolder : RecyclerView.ViewHolder
        if (viewType == 0) {
            val itemBinding: CardsListCellBinding = CardsListCellBinding.inflate(inflater, parent, false)
            viewHolder = CardViewHolder(itemBinding)
        } else {
            val itemBinding: UpiDeleteListCellBinding = UpiDeleteListCellBinding.inflate(inflater, parent, false)
            viewHolder = UpiItemViewHolder(itemBinding)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return cardsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       // Every holder this adapter creates extends PaymentModeViewHolder, so the cast holds.
       val holder = holder as PaymentModeViewHolder
        holder.bind(position)
    }
}
