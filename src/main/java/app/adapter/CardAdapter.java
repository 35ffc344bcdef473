/*
 * Shows a list of plan cards in a RecyclerView and keeps one of them highlighted. The constructor
 * takes the starting highlight from the items' selected flags. Each holder colours its card while
 * binding. A tap stores the new position in the shared selectedPosition field and rebinds every
 * row, so the old highlight is cleared.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardItemBinding;

import java.util.ArrayList;

import model.CardItem;

import app.R;

public class CardAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList items;
    /**
     * Starts at the plan flagged as selected (0 when none is), and follows the taps.
     */
    public int selectedPosition;

    /**
     * The loop keeps overwriting selectedPosition, so if several items are flagged the last one
     * wins. Every item must be a CardItem or the cast fails.
     */
    public CardAdapter(ArrayList items, Context context) {
        this.items = items;
        this.context = context;
        for (int i = 0; i < items.size(); i++) {
            if (((CardItem) items.get(i)).isSelected()) {
                selectedPosition = i;
            }
        }
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public final CardItemBinding binding;

        public CardViewHolder(CardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(CardItem item) {
            binding.description.setText(item.getDescription());
            binding.title.setText(item.getTitle());

            if (item.isSelected()) {
                binding.card.setCardBackgroundColor(ContextCompat.getColor(context,
                        R.color.card_selected_background));

                binding.description.setTextColor(ContextCompat.getColor(context,
                        R.color.card_selected_text));

                binding.title.setTextColor(ContextCompat.getColor(context,
                        R.color.card_selected_text));
            } else {
                binding.card.setCardBackgroundColor(ContextCompat.getColor(context,
                        R.color.card_background));

                binding.description.setTextColor(ContextCompat.getColor(context,
                        R.color.card_text));

                binding.title.setTextColor(ContextCompat.getColor(context,
                        R.color.card_text));
            }

            // This block runs after the flag check and sets the same three colours, so the card at
            // selectedPosition is the one drawn highlighted, whatever its flag says. For example,
            // with selectedPosition 2, the row at position 0 is drawn plain even if its item is
            // flagged.
            if (getAdapterPosition() == selectedPosition) {
                binding.card.setCardBackgroundColor(ContextCompat.getColor(context,
                        R.color.card_selected_background));

                binding.description.setTextColor(ContextCompat.getColor(context,
                        R.color.card_selected_text));

                binding.title.setTextColor(ContextCompat.getColor(context,
                        R.color.card_selected_text));
            } else {
                binding.card.setCardBackgroundColor(ContextCompat.getColor(context,
                        R.color.card_background));

                binding.description.setTextColor(ContextCompat.getColor(context,
                        R.color.card_text));

                binding.title.setTextColor(ContextCompat.getColor(context,
                        R.color.card_text));
            }

            // The listener is set again on every bind and reads the holder's position at tap time.
            // notifyDataSetChanged then rebinds all rows, since both the old and the new
            // highlighted card must change colour.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CardViewHolder) holder, position);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        CardItemBinding binding = CardItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CardViewHolder(binding);
    }

    /**
     * Items are read by index from the shared list, so pos must be below getItemCount().
     */
    public void bindItem(CardViewHolder holder, int pos) {
        holder.bind((CardItem) this.items.get(pos));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
