/*
 * RecyclerView row holder that keeps the RadioRowAltBinding it was built from and uses that
 * binding's root view as the item view.
 */
package app.chat.messages;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RadioRowAltBinding;

public final class BaseMessageHolder extends RecyclerView.ViewHolder {
    public final RadioRowAltBinding binding;

    public BaseMessageHolder(RadioRowAltBinding radioRowAltBinding) {
        super(radioRowAltBinding.getRoot());
        this.binding = radioRowAltBinding;
    }
}
