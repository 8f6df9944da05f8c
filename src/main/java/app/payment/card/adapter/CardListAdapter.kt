/*
 * Shows a RecyclerView list of saved payment modes, using one row layout for cards and another for
 * UPI entries, and reports the user's choice to a PaymentModeListener. getItemViewType picks the
 * layout, onCreateViewHolder inflates the matching holder, and each holder's bind fills its row
 * from the shared cards list. Both holder types read and write the adapter's selectedPosition, and
 * each radio click rebinds the old and new rows. A card row submits its typed CVV to the listener,
 * while a UPI row submits an empty string.
 */
package app.payment.card.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.card.domain.model.PaymentModeDetails
import app.payment.card.ui.PaymentModeListener
import app.payment.model.CardType
import app.session.util.AppUtils
import app.ui.binding.CardsListCellBinding
import app.ui.binding.UpiListCellBinding

class CardListAdapter internal constructor(
    context: Context,
    private val cards: List<PaymentModeDetails>,
    private val listener: PaymentModeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Index of the selected row, where -1 means nothing is selected; every bind compares its
     * position against this value to decide whether the row is expanded.
     */
    var selectedPosition = -1
    private val cardNumberFormat: String

    init {
        // The format string is read once here, and each card bind fills it with the last four
        // digits of the card number.
        cardNumberFormat = context.getString(R.string.card_number_format)
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    /**
     * A null cardNumber selects the UPI layout (1). Any other value, including an empty string,
     * selects the card layout (0), and CardViewHolder.bind then leaves that row unfilled.
     */
    override fun getItemViewType(position: Int): Int {

        // if Upi
        return if (cards[position].cardNumber == null) {
            1
        } else
        // If card
            0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder types extend ItemViewHolder, so this cast holds for either view type.
        val viewHolder = holder as ItemViewHolder
        viewHolder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding = CardsListCellBinding.inflate(layoutInflater, parent, false)
            CardViewHolder(binding)
        } else {
            val binding = UpiListCellBinding.inflate(layoutInflater, parent, false)

            UpiViewHolder(binding)
        }
    }

    // enables the submit button only when exactly 3 CVV digits are entered
    inner class CvvTextWatcher(val submitButton: MaterialButton) : TextWatcher {
        override fun beforeTextChanged(
            chars: CharSequence?,
            startIndex: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(chars: CharSequence?, startIndex: Int, before: Int, count: Int) {
            // A null sequence compares as false, so the button stays disabled; 2 or 4 characters
            // also disable it.
            submitButton.isEnabled = chars?.length == 3
        }

        override fun afterTextChanged(editable: Editable?) {
        }
    }

    // base class for the list's view holders
    abstract inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each subclass fills its own binding from cards[position].
         */
        abstract fun bind(position: Int)
    }

    // view holder for cards
    inner class CardViewHolder(val binding: CardsListCellBinding) : ItemViewHolder(binding.root) {
        override fun bind(position: Int) {
            val paymentModeDetails = cards[position]

            // if card
            if (!paymentModeDetails.cardNumber.isNullOrEmpty()) {
                // Focus, CVV text and button state are reset on every bind because a recycled
                // holder would otherwise keep the previous row's input.
                binding.editCardCvv.clearFocus()
                // The radio button and the CVV group follow selectedPosition, so only the selected
                // card shows its CVV entry.
                binding.defaultRadio.isChecked = selectedPosition == position
                binding.cvvButtonGroup.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
                binding.cardIcon.setImageResource(R.drawable.ic_hdfc)

                if (paymentModeDetails.cardHolderName.isNullOrEmpty()) {
                    binding.cardNameText.text = "NA"
                } else {
                    binding.cardNameText.text = paymentModeDetails.cardHolderName
                }

                val cardNumber = paymentModeDetails.cardNumber
                // Keeps the last four characters, for example "4111111111111111" gives "1111", so
                // the number must have at least four characters.
                val splitCardNumber = cardNumber!!.substring(cardNumber.length - 4)
                binding.cardNumberText.text = String.format(cardNumberFormat, splitCardNumber)
                binding.editCardCvv.setText("")
                // The button stays disabled until CvvTextWatcher sees exactly three characters.
                binding.btnVerifyCard.isEnabled = false

                val bankImage = binding.defaultAccountBankImage
                // The schema is matched without regard to case against the CardType names, and any
                // other or null schema shows the app logo.
                when {
                    paymentModeDetails.paymentSchema.equals(CardType.Visa.name, ignoreCase = true) -> {
                        bankImage.setImageResource(R.drawable.ic_visa_dark)
                    }
                    paymentModeDetails.paymentSchema.equals(CardType.MasterCard.name, ignoreCase = true) -> {
                        bankImage.setImageResource(R.drawable.ic_master)
                    }
                    paymentModeDetails.paymentSchema.equals(CardType.AmEx.name, ignoreCase = true) -> {
                        bankImage.setImageResource(R.drawable.ic_american)
                    }
                    paymentModeDetails.paymentSchema.equals(CardType.RuPay.name, ignoreCase = true) -> {
                        bankImage.setImageResource(R.drawable.ic_rupay)
                    }
                    else -> {
                        bankImage.setImageResource(R.drawable.ic_ralnoro_logo_light)
                    }
                }
            }
        }

        init {
            // Masks the typed CVV; the watcher is attached once per holder here, not on each bind.
            binding.editCardCvv.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.editCardCvv.addTextChangedListener(
                CvvTextWatcher(binding.btnVerifyCard)
            )

            binding.defaultRadio.setOnClickListener {
                val old = selectedPosition
                // Rows are notified by index, so the old row collapses and the new row expands on
                // rebind.
                selectedPosition = adapterPosition
                notifyItemChanged(old)
                notifyItemChanged(selectedPosition)
            }

            binding.btnVerifyCard.setOnClickListener {
                val text: Editable? = binding.editCardCvv.text
                binding.cvvInputLayout.error = null

                // Guards against clicks made with fewer than three characters, for example "12"
                // shows the error and sends nothing.
                if (text.isNullOrEmpty() || text.length < 3) {
                    binding.cvvInputLayout.error = "Invalid CVV number"
                    return@setOnClickListener
                }

                // The row is looked up at click time through adapterPosition, because the holder
                // may have been rebound to another position since init.
                val paymentModeDetails = cards[adapterPosition]
                AppUtils.hideKeyboard(it)
                listener.onPaymentModeClicked(paymentModeDetails, text.toString())
            }

            binding.cvvInfo.setOnClickListener {
                AppUtils.hideKeyboard(binding.editCardCvv)
                listener.onCVVInfoClicked()
            }
        }
    }

    // view holder for upi
    inner class UpiViewHolder(val binding: UpiListCellBinding) : ItemViewHolder(binding.root) {
        override fun bind(position: Int) {
            val paymentModeDetails = cards[position]
            binding.defaultRadio.isChecked = selectedPosition == position

            // A selected UPI row hides its icon and shows the verify button, and an unselected row
            // does the reverse.
            if (binding.defaultRadio.isChecked) {
                binding.cardIcon.visibility = View.GONE
                binding.btnVerifyCard.visibility = View.VISIBLE
            } else {
                binding.cardIcon.visibility = View.VISIBLE
                binding.btnVerifyCard.visibility = View.GONE
            }

            binding.upiBtnGroup.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE

            if (paymentModeDetails.vpaId.isNullOrEmpty()) {
                binding.upiNameText.text = "NA"
            } else {
                // A non-empty VPA shows the icon again even when the row is selected, which
                // overrides the earlier step.
                binding.upiNameText.text = paymentModeDetails.vpaId
                binding.cardIcon.visibility = View.VISIBLE
            }
        }

        init {
            binding.defaultRadio.setOnClickListener {
                // Visibility is set before the rebind so the row reacts at once, and it is set
                // again after the notify calls.
                binding.cardIcon.visibility = View.GONE
                binding.btnVerifyCard.visibility = View.VISIBLE

                val old = selectedPosition
                selectedPosition = adapterPosition

                notifyItemChanged(old)
                notifyItemChanged(selectedPosition)
                binding.cardIcon.visibility = View.GONE
            }

            binding.btnVerifyCard.setOnClickListener {
                val paymentModeDetails = cards[adapterPosition]
                // UPI needs no CVV, so an empty string goes to the same listener method that card
                // rows use.
                listener.onPaymentModeClicked(paymentModeDetails, "")
            }
        }
    }
}
