package app.chat.messages;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RadioRowAltBinding;

/**
 * One row of PropertyPickerAdapter's radio list; keeps the binding whose root is the item view.
 */
public final class PropertyViewHolder extends RecyclerView.ViewHolder {
    public final RadioRowAltBinding binding;

    public PropertyViewHolder(RadioRowAltBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
