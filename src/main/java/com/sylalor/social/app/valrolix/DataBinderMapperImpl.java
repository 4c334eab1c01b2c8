/*
 * Builds data binding objects for eleven layouts. layoutIds turns a layout resource id into a
 * local number from 1 to 11. getDataBinder then checks the root view's tag against the tag that
 * layout expects and constructs the binding class paired with it. Layout ids missing from the
 * table give null. collectDependencies lists the base adapters library's mapper as this mapper's
 * one dependency. The multi-view overload builds nothing and only checks for a tag.
 */
package com.sylalor.social.app.valrolix;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.CardStackBinding;
import app.binding.CircleMessageBinding;
import app.binding.GiphyMessageBinding;
import app.binding.GiphyMessageBindingImpl;
import app.binding.MessageBindingImpl;
import app.binding.MessageItemBinding;
import app.binding.MessagePhotoBinding;
import app.binding.MessageStatusBinding;
import app.binding.PhotoItemBindingImpl;
import app.binding.ReceivedTextMessageBindingImpl;
import app.binding.TextMessageBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for a missing key, so the local numbers start at 1 and 0 means
     * the layout is not handled here; the capacity of 11 matches the entries below.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(11);

    static {
        // Each number put here must match a case in getDataBinder; changing one without the other
        // builds the wrong class or falls through to null.
        layoutIds.put(R.layout.adapter_messages_my_ask_review, 1);
        layoutIds.put(R.layout.adapter_messages_my_free_premium, 2);
        layoutIds.put(R.layout.adapter_messages_my_giphy, 3);
        layoutIds.put(R.layout.adapter_messages_my_photo, 4);
        layoutIds.put(R.layout.adapter_messages_my_text, 5);
        layoutIds.put(R.layout.adapter_messages_other_ask_review, 6);
        layoutIds.put(R.layout.adapter_messages_other_free_premium, 7);
        layoutIds.put(R.layout.adapter_messages_other_giphy, 8);
        layoutIds.put(R.layout.adapter_messages_other_photo, 9);
        layoutIds.put(R.layout.adapter_messages_other_text, 10);
        layoutIds.put(R.layout.fragment_main_swipe, 11);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layoutId gives 0, which skips the switch and reaches the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Without a tag the layout variant can't be checked, so a known layout with an
            // untagged root fails with RuntimeException instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                // Each case accepts only the exact tag "layout/<name>_0" and otherwise throws
                // IllegalArgumentException quoting the tag it received. The class built comes from
                // this switch, not from the layout name: adapter_messages_my_ask_review yields
                // TextMessageBindingImpl. Check each pairing when adding or renaming layouts.
                case  1: {
                    if ("layout/adapter_messages_my_ask_review_0".equals(tag)) {
                        return new TextMessageBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_messages_my_ask_review is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/adapter_messages_my_free_premium_0".equals(tag)) {
                        return new ReceivedTextMessageBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_messages_my_free_premium is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/adapter_messages_my_giphy_0".equals(tag)) {
                        return new GiphyMessageBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_messages_my_giphy is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/adapter_messages_my_photo_0".equals(tag)) {
                        return new MessagePhotoBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_messages_my_photo is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/adapter_messages_my_text_0".equals(tag)) {
                        return new MessageStatusBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_messages_my_text is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/adapter_messages_other_ask_review_0".equals(tag)) {
                        return new CircleMessageBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_messages_other_ask_review is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/adapter_messages_other_free_premium_0".equals(tag)) {
                        return new MessageItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_messages_other_free_premium is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/adapter_messages_other_giphy_0".equals(tag)) {
                        return new GiphyMessageBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_messages_other_giphy is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/adapter_messages_other_photo_0".equals(tag)) {
                        return new PhotoItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_messages_other_photo is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/adapter_messages_other_text_0".equals(tag)) {
                        return new MessageBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_messages_other_text is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/fragment_main_swipe_0".equals(tag)) {
                        return new CardStackBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main_swipe is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids missing from layoutIds, because every case either returns or
        // throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Never builds a binding. An empty array or an unknown layout returns null, and a known
        // layout throws only when the first view has no tag; otherwise it returns null.
        if(views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
