/*
 * Parses a URL-encoded query string into a list of values per key and checks it for the three
 * campaign keys. The class also provides do-nothing implementations of a frame cache, a challenge
 * handler, a declaration filter, an entry validator and a predicate checker: the cache reports
 * nothing cached and returns null frames, matches and accepts always return true, and
 * handleResponse returns null. It also sizes a card's rounded background and content insets from
 * the card's padding settings.
 */
package app.analytics;

import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

import cache.FrameCache;
import card.CardShadow;
import card.RoundedDrawable;
import checks.EntryValidator;
import filters.DeclarationFilter;
import model.ClassDecl;
import model.MemberDecl;
import net.ChallengeHandler;
import net.ConnectionRoute;
import net.HttpRequest;
import net.HttpResponse;
import vf.PredicateChecker;
import refs.BitmapReference;
import kotlin.jvm.internal.Intrinsics;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class UtmParamParser implements FrameCache, ChallengeHandler, DeclarationFilter, EntryValidator, PredicateChecker {
    public static final UtmParamParser instanceB = new UtmParamParser();
    public static final UtmParamParser instanceC = new UtmParamParser();
    public static UtmParamParser instanceA;

    /**
     * A null input gives an empty map. Pairs are split on & and then on =, and any pair that does
     * not yield exactly two parts is skipped, so both a=b=c and a= are dropped. Repeated keys
     * collect their values in order, so utm_source=x&utm_source=y gives [x, y].
     */
    public static Map parseUtmParams(String url) {
        String key;
        String value;
        if (url == null) {
            return Collections.emptyMap();
        }
        HashMap params = new HashMap();
        for (String pair : url.split("&")) {
            String[] parts = pair.split("=");
            if (parts.length == 2) {
                key = null;
                try {
                    key = URLDecoder.decode(parts[0], "UTF-8");
                    value = URLDecoder.decode(parts[1], "UTF-8");
                } catch (Exception exception) {
                    exception.getMessage();
                    value = null;
                    continue;
                }
                if (params.get(key) == null) {
                    params.put(key, new ArrayList());
                }
                ((List) params.get(key)).add(value);
            }
        }

        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            key = (String) entry.getKey();
            Objects.toString(entry.getValue());
        }
        // Missing campaign keys do not fail the parse; the full map is returned either way.
        StringBuilder missing = new StringBuilder();
        if (params.get("utm_source") == null) {
            missing.append("Campaign Source is missing.\n");
        }
        if (params.get("utm_medium") == null) {
            missing.append("Campaign Medium is missing.\n");
        }
        if (params.get("utm_campaign") == null) {
            missing.append("Campaign Name is missing.\n");
        }
        if (missing.length() > 0) {
            "Detected missing referrer keys : ".concat(String.valueOf(missing));
        }
        return params;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void onFrameRendered(int i, BitmapReference bitmapReference) {
        Intrinsics.checkNotNullParameter(bitmapReference, "bitmapReference");
    }

    @Override
    public void onFramePrepared(int i, BitmapReference bitmapReference) {
        Intrinsics.checkNotNullParameter(bitmapReference, "bitmapReference");
    }

    @Override
    public void clear() {
    }

    @Override
    public boolean contains(int i) {
        return false;
    }

    @Override
    public BitmapReference getFallbackFrame() {
        return null;
    }

    @Override
    public boolean matches(ClassDecl classDescriptor, MemberDecl scope) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        return true;
    }

    @Override
    public BitmapReference getReusableFrame() {
        return null;
    }

    @Override
    public BitmapReference getCachedFrame(int i) {
        return null;
    }

    @Override
    public boolean accepts(LinkedHashMap map) {
        return true;
    }

    @Override
    public HttpRequest handleResponse(ConnectionRoute request, HttpResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return null;
    }

    /**
     * page.target is used as the RoundedDrawable and page.value as the CardView, and holderType is
     * the new padding. Without compat padding the insets are zero. With compat padding, the
     * horizontal inset is the padding, plus the radius scaled by one minus CORNER_RATIO when
     * corner overlap is prevented, rounded up. The vertical inset comes from
     * CardShadow.verticalPadding.
     */
    public void setCardPadding(MultiTypeHolder2 page, float holderType) {
        RoundedDrawable drawable = (RoundedDrawable) (Drawable) page.target;
        boolean useCompatPadding = ((CardView) page.value).getUseCompatPadding();
        boolean preventCornerOverlap = ((CardView) page.value).getPreventCornerOverlap();
        // When the padding and both flags are unchanged, the bounds update and redraw are skipped.
        if (holderType != drawable.padding || drawable.insetForPadding != useCompatPadding || drawable.insetForRadius != preventCornerOverlap) {
            drawable.padding = holderType;
            drawable.insetForPadding = useCompatPadding;
            drawable.insetForRadius = preventCornerOverlap;
            drawable.updateBounds(null);
            drawable.invalidateSelf();
        }
        if (!((CardView) page.value).getUseCompatPadding()) {
            page.setInsets(0, 0, 0, 0);
            return;
        }
        // The drawable is read again after the update, so cornerRadius holds the padding just set
        // and radius holds the drawable's corner radius.
        RoundedDrawable current = (RoundedDrawable) (Drawable) page.target;
        float cornerRadius = current.padding;
        float radius = current.radius;
        float horizontal;
        if (((CardView) page.value).getPreventCornerOverlap()) {
            horizontal = (float) ((radius * (1.0d - CardShadow.CORNER_RATIO)) + cornerRadius);
        } else {
            int value = CardShadow.SHADOW_INSET;
            horizontal = cornerRadius;
        }
        // For example, a padding of 2.5 without overlap prevention gives a horizontal inset of 3,
        // which is applied to both left and right.
        int ceil = (int) Math.ceil(horizontal);
        int vertical = (int) Math.ceil(CardShadow.verticalPadding(cornerRadius, radius, ((CardView) page.value).getPreventCornerOverlap()));
        page.setInsets(ceil, vertical, ceil, vertical);
    }
}
