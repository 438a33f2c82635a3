/*
 * Collects static helpers for an Android app: an estimate of how much of a view's bounds is hidden
 * by views drawn after it, screen width and height cached per orientation, integer division and
 * base-2 logarithm with a chosen RoundingMode, building the home screen's tool lists from a
 * services config, and sending a file to other apps with an ACTION_SEND intent. The visibility
 * estimate walks the view's ancestors, gathers their later siblings, clips those siblings'
 * on-screen rects to the bounds, then splits the bounds around each cover rect to measure what
 * stays uncovered. The home lists all pass ids through the same availability filter and
 * createToolItem, and shareToSocial hands three of its targets to shareToPackage. The only shared
 * state is the four static size fields written by the two screen-size methods.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import social.SocialTarget;

import java.io.File;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import validation.ServiceValidator;

import home.HomeServices;
import home.ToolItem;

import check.Preconditions;

import kotlin.Pair;
import lang.Results;

import logging.Logger;

import snapedit.app.remove.R;
import snapedit.app.remove.data.ServicesConfig;

import service.ServiceFragment;

import app.ui.util.AppUtilsKt;

import lists.ListUtils;

/**
 * Declared abstract and holding only static members, it groups helpers and cannot be instantiated
 * directly.
 */
public abstract class ShareUtils {

    /**
     * Cached screen sizes in pixels, one pair per orientation, written by getScreenWidth and
     * getScreenHeight after their first successful lookup; a stored 0 is treated as not cached, so
     * the display is queried again.
     */
    public static int landscapeHeight;
    public static int landscapeWidth;
    public static int portraitHeight;
    public static int portraitWidth;

    // Estimates how much of the given bounds is covered by views drawn on top of the view.
    public static float computeVisibleArea(View view, Rect bound, float minArea, boolean ignoreStatusBar) {
        // Returns minArea as soon as the view or an ancestor cannot be seen or one cover rect
        // alone reaches minArea; otherwise the result is the area of the last overlapping cover
        // rect, or minArea minus the uncovered area when that area falls below minArea. bound is
        // intersected with getGlobalVisibleRect output, so it must be in the same global
        // coordinates.
        LinkedList<ViewGroup> parents = new LinkedList<>();
        LinkedList<Rect> intersectRects = new LinkedList<>();
        LinkedList<Rect> remainingRects = new LinkedList<>();
        LinkedList<View> viewsAbove = new LinkedList<>();
        ArrayList<Rect> rectsCopy = new ArrayList<>();
        // remainingRects starts as the whole bound and is later cut into pieces that no cover rect
        // overlaps; bound itself is only removed from the list, never modified.
        remainingRects.add(bound);

        ViewGroup parent = (ViewGroup) view.getParent();
        View parentView = view.getRootView();
        View contentView = null;
        // Only an Activity context has a content view here; any other context makes the cast
        // throw, leaving contentView null so the zero-size check below is skipped.
        try {
            contentView = ((Activity) view.getContext()).findViewById(android.R.id.content);
        } catch (Exception ex) {
            contentView = null;
        }

        // Climbs until the ancestor whose parent is the root view, prepending each one so parents
        // ends up outermost first; that top-level ancestor is not added. A hidden or fully
        // transparent ancestor hides the view, so the full minArea is reported.
        while (parent != null && parent.getParent() != parentView) {
            if (parent.getVisibility() != View.VISIBLE || parent.getAlpha() == 0) {
                return minArea;
            }

            if (contentView != null && ignoreStatusBar) {
                // With ignoreStatusBar and an Activity context, any ancestor other than the
                // content view whose layout params give a height or width of exactly 0 is treated
                // as hiding the view.
                if (parent != contentView && (parent.getLayoutParams().height == 0 || parent.getLayoutParams().width == 0)) {
                    return minArea;
                }
            }

            parents.addFirst(parent);
            parent = (ViewGroup) parent.getParent();
        }

        // Null here means the climb left the hierarchy before reaching a child of the root view,
        // so the view is counted as hidden.
        if (parent == null) {
            return minArea;
        }

        // By default a ViewGroup draws children in index order, so the children after each
        // ancestor in its parent are the ones that can be drawn over the target.
        for (View p : parents) {
            ViewGroup vg = (ViewGroup) p.getParent();
            if (vg == null) {
                return minArea;
            }
            String className = vg.getClass().getSimpleName();
            // A parent whose simple class name is viewpager, in any letter case, is skipped, so
            // the other pages it holds never count as cover.
            if ("viewpager".equalsIgnoreCase(className)) {
                continue;
            }
            int index = vg.indexOfChild(p);
            if (index < vg.getChildCount() - 1) {
                for (int i = index + 1; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    // A transparent sibling paints nothing itself, so only its visible, opaque
                    // descendants from listViewsOnTop are queued; a transparent leaf adds nothing.
                    if (isTransparent(child)) {
                        List<View> list = null;
                        if (child instanceof ViewGroup && child.getVisibility() == View.VISIBLE && child.getAlpha() != 0) {
                            list = listViewsOnTop((ViewGroup) child);
                        }
                        if (list != null) {
                            // Both addAll at index 0 and addFirst prepend, so viewsAbove lists the
                            // last-found views first: siblings of the innermost ancestor, highest
                            // child index first, come before those of outer ancestors.
                            viewsAbove.addAll(0, list);
                        }
                        continue;
                    }
                    if (child.getVisibility() == View.VISIBLE && child.getAlpha() != 0) {
                        viewsAbove.addFirst(child);
                    }
                }
            }
        }

        float areaBehindViews = 0;
        boolean coveredByOtherViews = false;
        // Each view's clipped area replaces areaBehindViews rather than adding to it, so the early
        // stop fires only when one single clipped rect reaches minArea.
        for (View topView : viewsAbove) {
            if (areaBehindViews >= minArea) {
                break;
            }

            try {
                // Views whose String tag contains BTN_CLOSE are skipped; a non-String tag makes
                // the cast throw, the exception is swallowed and the view is then measured like
                // any other.
                if (topView != null && topView.getTag() != null && ((String) topView.getTag()).contains("BTN_CLOSE")) {
                    continue;
                }
            } catch (Exception e) {
            }
            Rect rInter = new Rect();
            // getGlobalVisibleRect returns false when no part of the view is on screen, leaving
            // nothing to clip.
            if (!topView.getGlobalVisibleRect(rInter)) {
                continue;
            }
            if (ignoreStatusBar) {
                // The cover loses its top pixel row, e.g. a rect from y=0 to 50 is treated as y=1
                // to 50, so a cover whose only overlap with the bound is that row no longer
                // counts.
                rInter.top++;
            }
            // intersect tests and clips in place: on false rInter is left unchanged and the view
            // is ignored, on true it becomes the overlap with bound.
            if (!rInter.intersect(bound)) {
                continue;
            }

            intersectRects.add(rInter);
            areaBehindViews = rInter.width() * rInter.height();
            if (areaBehindViews >= minArea) {
                coveredByOtherViews = true;
                break;
            }
        }

        if (coveredByOtherViews) {
            return minArea;
        }

        // areaBehindViews is still 0 here, so an uncovered view returns 0.
        if (intersectRects.isEmpty()) {
            // No view above covers the bounds
            return areaBehindViews;
        }

        // With exactly one cover rect its clipped area, already known to be below minArea, is
        // returned without building any pieces.
        if (intersectRects.size() == 1) {
            // The view is partially visible
            return areaBehindViews;
        }

        // Subtracts every cover rect from the current pieces: each piece it overlaps is replaced
        // by up to eight pieces around the overlap, so pieces never overlap each other. rectsCopy
        // is a snapshot because remainingRects changes inside the loop, and new pieces lie outside
        // the overlap, so they need no recheck against the same cover.
        for (Rect coverRect : intersectRects) {
            rectsCopy.clear();
            rectsCopy.addAll(remainingRects);

            for (int i = 0; i < rectsCopy.size(); i++) {
                Rect rc = rectsCopy.get(i);
                // interRect is a copy clipped to rc, so coverRect stays whole for the later pieces.
                Rect interRect = new Rect(coverRect);
                if (!interRect.intersect(rc)) continue;

                // remove uses Rect.equals, which compares edges, so it drops the first piece with
                // the same coordinates as rc.
                remainingRects.remove(rectsCopy.get(i));
                // Example: rc (0,0,100,100) and overlap (20,30,60,70) give pieces of 600, 1200,
                // 1200, 1600, 1200, 1200, 600 and 800, summing to 8400, which is 10000 minus the
                // 1600 overlap. The pieces run clockwise from the top-left corner and end with the
                // left edge.
                for (int d = 1; d < 9; d++) {
                    // Divide into 8 rectangles according to Direction
                    Rect newRect = new Rect();
                    // When the overlap shares an edge with rc, the pieces on that side have zero
                    // width or height, e.g. overlap.left equal to rc.left empties the top-left,
                    // bottom-left and left pieces, and the check below drops them.
                    switch (d) {
                        case 1:
                            newRect.set(rc.left, rc.top, interRect.left, interRect.top);
                            break;
                        case 2:
                            newRect.set(interRect.left, rc.top, interRect.right, interRect.top);
                            break;
                        case 3:
                            newRect.set(interRect.right, rc.top, rc.right, interRect.top);
                            break;
                        case 4:
                            newRect.set(interRect.right, interRect.top, rc.right, interRect.bottom);
                            break;
                        case 5:
                            newRect.set(interRect.right, interRect.bottom, rc.right, rc.bottom);
                            break;
                        case 6:
                            newRect.set(interRect.left, interRect.bottom, interRect.right, rc.bottom);
                            break;
                        case 7:
                            newRect.set(rc.left, interRect.bottom, interRect.left, rc.bottom);
                            break;
                        case 8:
                            newRect.set(rc.left, interRect.top, interRect.left, interRect.bottom);
                            break;
                    }
                    // Do not add empty new Rect
                    if (newRect.height() <= 0 || newRect.width() <= 0) continue;
                    remainingRects.add(newRect);
                }
            }
        }

        // Every piece was covered, so the result is the area of the last cover rect, not the full
        // bound area.
        if (remainingRects.isEmpty()) {
            // The remaining visible rect has disappeared.
            return areaBehindViews;
        }

        // Sum the area of the remaining uncovered rects
        float totalRemainingArea = 0;
        for (Rect rect : remainingRects) {
            totalRemainingArea += rect.width() * rect.height();
        }
        // If the uncovered area is smaller than minArea the shortfall is returned, e.g. minArea
        // 5000 with 3000 left uncovered returns 2000; otherwise the last cover rect's area is
        // returned.
        if (totalRemainingArea < minArea) {
            return minArea - totalRemainingArea;
        }

        return areaBehindViews;
    }

    /**
     * Returns the cached width for the current orientation when it is known, otherwise reads the
     * default display's size, caches its x under that orientation and returns it. Orientations
     * other than portrait and landscape are never cached and query the display each time; any
     * exception gives 0, which is not cached.
     */
    public static int getScreenWidth(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && landscapeWidth > 0) {
            return landscapeWidth;
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT && portraitWidth > 0) {
            return portraitWidth;
        }

        int result = 0;
        try {
            WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);
            result = screenSize.x;
            // The cache key is the orientation read before the lookup, so the stored value goes
            // with the orientation it was measured in.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscapeWidth = result;
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitWidth = result;
            }
        } catch (Exception ex) {
            result = 0;
        }
        return result;
    }

    // Get the size of screen
    public static int getScreenHeight(Context context) {
        // Mirrors getScreenWidth with the y size and the two height fields, so the same rules
        // hold: 0 means unknown, other orientations are not cached, and failures return 0.
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && landscapeHeight > 0) {
            return landscapeHeight;
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT && portraitHeight > 0) {
            return portraitHeight;
        }

        int result = 0;
        try {
            WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);
            result = screenSize.y;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscapeHeight = result;
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitHeight = result;
            }
        } catch (Exception ex) {
            result = 0;
        }
        return result;
    }

    /**
     * A view counts as transparent when it has no background or its background drawable reports
     * alpha 0; the view's own alpha and content are not checked, which is why callers test
     * getAlpha separately. A null view is reported as not transparent.
     */
    public static boolean isTransparent(View view) {
        if (view == null) return false;
        return view.getBackground() == null || view.getBackground().getAlpha() == 0;
    }

    /**
     * Finds the visible, non-zero-alpha descendants of group that paint a background: opaque
     * leaves and opaque groups are collected whole, and transparent groups are searched further.
     * Returns null rather than an empty list when nothing qualifies, which the caller checks.
     */
    private static List<View> listViewsOnTop(ViewGroup group) {
        LinkedList<ViewGroup> queue = new LinkedList<>();
        List<View> list = new ArrayList<>();
        queue.add(group);

        // One ListIterator walks the queue, removing each group after reading it and inserting
        // transparent child groups at the cursor, so no second collection or index is needed.
        ListIterator<ViewGroup> iterator = queue.listIterator();
        while (iterator.hasNext()) {
            ViewGroup parent = iterator.next();
            iterator.remove();
            for (int i = 0, count = parent.getChildCount(); i < count; i++) {
                View view = parent.getChildAt(i);
                if (view.getVisibility() != View.VISIBLE) continue;
                if (view.getAlpha() == 0) continue;
                if (!(view instanceof ViewGroup)) {
                    if (!isTransparent(view)) {
                        list.add(view);
                    }
                    continue;
                }

                ViewGroup viewGroup = (ViewGroup) view;
                if (isTransparent(viewGroup)) {
                    // add puts the group before the cursor and previous steps back over it, so the
                    // next call to next returns it. Newer groups go in front of older ones, so the
                    // search is depth first from the last child: transparent children A then B
                    // leave the queue as B, A, and B's whole subtree is done before A.
                    iterator.add(viewGroup);
                    iterator.previous();
                } else {
                    list.add(view);
                }
            }
        }

        return list.isEmpty() ? null : list;

    }

    /**
     * Java division truncates toward zero, so div is the quotient rounded toward zero and rem
     * carries the dividend's sign; a non-zero rem is then resolved by moving div one step in the
     * direction of signum when the mode asks. Integer.MIN_VALUE divided by -1 wraps to
     * Integer.MIN_VALUE with rem 0 and is returned as is.
     */
    public static int divideRounded(int p, int q, RoundingMode mode) {
        Objects.requireNonNull(mode);
        if (q == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int div = p / q;
        int rem = p - q * div;

        if (rem == 0) {
            return div;
        }

        /*
         *  signum is 1 if p and q are both nonnegative or both negative; otherwise, it is -1.
         */
        int signum = 1 | ((p ^ q) >> (Integer.SIZE - 1));
        boolean increment;
        // Example: p = -7, q = 2 gives div -3, rem -1 and signum -1 since the signs differ; FLOOR
        // then moves to -4, while DOWN and CEILING keep -3.
        switch (mode) {
            // Exact quotients already returned above, so reaching this case means rem is non-zero
            // and it always throws.
            case UNNECESSARY:
                if (rem != 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
            // fall through
            case DOWN:
                increment = false;
                break;
            case UP:
                increment = true;
                break;
            case CEILING:
                increment = signum > 0;
                break;
            case FLOOR:
                increment = signum < 0;
                break;
            case HALF_EVEN:
            case HALF_DOWN:
            case HALF_UP:
                int absRem = Math.abs(rem);
                // This is 2|rem| - |q| without dividing, so its sign compares the remainder with
                // half the divisor. Example: p = 7, q = 2 gives div 3, rem 1 and 1 - (2 - 1) = 0,
                // an exact half; HALF_UP and HALF_EVEN (div is odd) move to 4, HALF_DOWN stays at
                // 3.
                int cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem);
                if (cmpRemToHalfDivisor == 0) { // exactly on the half mark
                    increment = (mode == RoundingMode.HALF_UP | (mode == RoundingMode.HALF_EVEN & (div & 1) != 0));
                } else {
                    increment = cmpRemToHalfDivisor > 0; // closer to the UP value
                }
                break;
            default:
                throw new AssertionError();
        }
        return increment ? div + signum : div;
    }

    /**
     * 31 minus the leading-zero count is the floor of the logarithm, e.g. 12 has 28 leading zeros,
     * giving 3; increment adds one where the mode rounds up. Zero and negative x throw, and a null
     * mode makes the enum switch throw NullPointerException.
     */
    public static int log2Rounded(int x, RoundingMode mode) {
        if (x <= 0) {
            throw new IllegalArgumentException("x (" + x + ") must be > 0");
        }
        boolean increment;
        switch (mode) {
            case UNNECESSARY:
                // x & (x - 1) clears the lowest set bit, so it is 0 only for powers of two, whose
                // logarithm needs no rounding.
                if (!(x > 0 & ((x - 1) & x) == 0)) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
            // fall through
            case DOWN:
            case FLOOR:
                increment = false;
                break;

            case UP:
            case CEILING:
                // Any x that is not a power of two lies strictly between 2^k and 2^(k+1), so UP
                // and CEILING add one: 12 gives 4, while 8 stays 3.
                increment = ((x - 1) & x) != 0;
                break;

            case HALF_EVEN:
            case HALF_DOWN:
            case HALF_UP:
                /*
                 * Rounds up when x exceeds sqrt(2) * 2^k, with sqrt(2) held as an unsigned fixed-point constant.
                 */
                int leadingZeros = Integer.numberOfLeadingZeros(x);
                int sqrtTwoScaled = 0xB504F333;
                // Shifting by x's leading-zero count lines the constant's top bit up with x's top
                // bit, so the difference is negative, setting bit 31, only when x is above the
                // threshold. Example: for x = 12 the shifted constant is 11 and 11 - 12 = -1, so
                // it rounds up to 4; for x = 11 the difference is 0 and it stays 3.
                int remainderToCompare = (sqrtTwoScaled >>> leadingZeros) - x;
                increment = remainderToCompare >>> 31 != 0;
                break;

            default:
                throw new AssertionError();
        }
        return (31 - Integer.numberOfLeadingZeros(x)) + (increment ? 1 : 0);
    }

    /**
     * availableServices keeps the ids that pass ServiceValidator.isAvailable; each other list
     * keeps, in config order, only ids that are in the config's unfiltered available list and also
     * pass isAvailable, then maps them to ToolItems. Duplicate ids in a config list are kept.
     */
    public static HomeServices buildHomeServices(ServicesConfig servicesConfig) {
        Preconditions.checkNotNullParameter(servicesConfig, "servicesConfig");
        List<String> availableServices = servicesConfig.getAvailableServices().stream()
                .filter(ServiceValidator::isAvailable)
                .collect(Collectors.toCollection(ArrayList::new));

        // Build Top Banner List
        List<ToolItem> homeTopBanner = servicesConfig.getHomeTopBannerServices().stream()
                .filter(service -> servicesConfig.getAvailableServices().contains(service))
                .filter(ServiceValidator::isAvailable)
                .map(ShareUtils::createToolItem)
                .collect(Collectors.toCollection(ArrayList::new));
        // Build Home Tool list
        List<ToolItem> homeSelector = servicesConfig.getHomeSelectorServices().stream()
                .filter(service -> servicesConfig.getAvailableServices().contains(service))
                .filter(ServiceValidator::isAvailable)
                .map(ShareUtils::createToolItem)
                .collect(Collectors.toCollection(ArrayList::new));
        // Build Save Screen List
        List<ToolItem> savedSuccessScreen = servicesConfig.getSavedSuccessPopupServices().stream()
                .filter(service -> servicesConfig.getAvailableServices().contains(service))
                .filter(ServiceValidator::isAvailable)
                .map(ShareUtils::createToolItem)
                .collect(Collectors.toCollection(ArrayList::new));

        // The tier-1 ids are filtered first and the whole filtered list is then passed to
        // ListUtils.take with 2, so unavailable ids are dropped before take applies; only the ids
        // it yields become ToolItems, streamed in order.
        List<ToolItem> buildHomeHorizontal1List = servicesConfig.getHomeTier1Services().stream()
                .filter(service -> servicesConfig.getAvailableServices().contains(service))
                .filter(ServiceValidator::isAvailable)
                .collect(Collectors.collectingAndThen(
                        Collectors.toCollection(ArrayList::new), list -> {
                            Iterable<String> taken = (Iterable<String>) ListUtils.take(list, 2);
                            return StreamSupport.stream(taken.spliterator(), false)
                                    .map(ShareUtils::createToolItem)
                                    .collect(Collectors.toCollection(ArrayList::new));
                        }
                ));

        // Tier 2 has no take step, so every matching id becomes an item.
        List<ToolItem> buildHomeHorizontal2List = servicesConfig.getHomeTier2Services().stream()
                .filter(service -> servicesConfig.getAvailableServices().contains(service))
                .filter(ServiceValidator::isAvailable)
                .map(ShareUtils::createToolItem)
                .collect(Collectors.toCollection(ArrayList::new));

        return new HomeServices(availableServices, homeTopBanner, homeSelector, savedSuccessScreen, buildHomeHorizontal1List, buildHomeHorizontal2List);
    }

    /**
     * Four independent switches pick the icon, pressed ripple, title and description; an id with
     * no case in a switch gets that switch's remove_object default, so unknown ids look like the
     * remove-object tool. A null id makes each String switch throw NullPointerException.
     */
    public static ToolItem createToolItem(String id) {
        int icon = switch (id) {
            case "remove_object" -> R.drawable.ic_remove_object;
            case "remove_background" -> R.drawable.ic_remove_bg;
            case "enhance_image" -> R.drawable.ic_enhance_image;
            case "anime" -> R.drawable.ic_restyle;
            case "restyle" -> R.drawable.ic_art_effect;
            case "restoration" -> R.drawable.ic_restoration;
            case "remove_wire" -> R.drawable.auto_ai_tab_remove_line;
            case "remove_text" -> R.drawable.auto_ai_tab_remove_text;
            case "passport_maker" -> R.drawable.ic_tool_passport_maker;
            case "editor" -> R.drawable.ic_editor_32;
            case "sky_wizard" -> R.drawable.ic_sky;
            case "one_touch" -> R.drawable.ic_one_touch_home;
            default -> R.drawable.ic_remove_object;
        };
        // Only eight ids have their own case here: remove_wire, remove_text, editor and one_touch
        // fall to the default, and passport_maker reuses the enhance ripple.
        int pressedBackground = switch (id) {
            case "remove_object" ->
                    R.drawable.ripple_remove_object_tool_item_view;
            case "remove_background" ->
                    R.drawable.ripple_remove_bg_tool_item_view;
            case "enhance_image" ->
                    R.drawable.ripple_enhance_tool_item_view;
            case "anime" ->
                    R.drawable.ripple_anime_tool_item_view;
            case "restyle" ->
                    R.drawable.ripple_restyle_tool_item_view;
            case "restoration" ->
                    R.drawable.ripple_restoration_tool_item_view;
            case "passport_maker" ->
                    R.drawable.ripple_enhance_tool_item_view;
            case "sky_wizard" -> R.drawable.ripple_sky_tool_item_view;
            default -> R.drawable.ripple_remove_object_tool_item_view;
        };
        // one_touch has no title case, so it takes the remove-object title.
        int title = switch (id) {
            case "remove_object" -> R.string.home_subtitle_remove;
            case "remove_background" -> R.string.home_subtitle_remove_background;
            case "enhance_image" -> R.string.home_subtitle_enhance;
            case "anime" -> R.string.home_subtitle_anime;
            case "restyle" -> R.string.home_subtitle_restyle;
            case "restoration" -> R.string.home_subtitle_restore;
            case "remove_wire" -> R.string.auto_ai_tab_wire;
            case "remove_text" -> R.string.auto_ai_tab_text;
            case "passport_maker" -> R.string.home_all_tool_passport_maker;
            case "editor" -> R.string.home_subtitle_editor;
            case "sky_wizard" -> R.string.home_subtitle_sky_wizard;
            default -> R.string.home_subtitle_remove;
        };
        // restoration, remove_wire, remove_text, passport_maker and sky_wizard reuse their title
        // string as the description.
        int des = switch (id) {
            case "remove_object", "one_touch" ->
                    R.string.banner_removal_title;
            case "remove_background" ->
                    R.string.banner_remove_background_title;
            case "enhance_image" -> R.string.banner_enhance_title;
            case "anime" -> R.string.banner_anime_title;
            case "restyle" -> R.string.banner_restyle_title;
            case "restoration" -> R.string.home_subtitle_restore;
            case "remove_wire" -> R.string.auto_ai_tab_wire;
            case "remove_text" -> R.string.auto_ai_tab_text;
            case "passport_maker" -> R.string.home_all_tool_passport_maker;
            case "editor" -> R.string.banner_editor_title;
            case "sky_wizard" -> R.string.home_subtitle_sky_wizard;
            default -> R.string.banner_removal_title;
        };
        return new ToolItem(id, icon, pressedBackground, title, des);
    }

    /**
     * The id is stored in the arguments Bundle under the key BUNDLE_SERVICE; code reading it back
     * must use the same key.
     */
    public static ServiceFragment createServiceFragment(String serviceId) {
        ServiceFragment fragment = new ServiceFragment();
        fragment.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair("BUNDLE_SERVICE", serviceId)));
        return fragment;
    }

    /**
     * The branch is chosen by the SocialTarget constant's ordinal, so it depends on the enum's
     * declaration order: 3 opens the system chooser with no target package, 0, 1 and 2 go to
     * shareToPackage with one fixed package name each, and any other ordinal does nothing.
     */
    public static void shareToSocial(Context context, String path, String mimeType, SocialTarget social) {
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(social, "social");
        int ordinal = social.ordinal();
        if (ordinal == 3) {
            try {
                File file = new File(path);
                Uri fileUri = AppUtilsKt.getFileUri(context, file);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context and
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the file Uri; both
                // are also set on the chooser because the chooser is the intent actually started.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType(mimeType);
                intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent chooser = Intent.createChooser(intent, "Share");
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(chooser);
            } catch (Throwable e) {
                Object result = kotlin.ResultKt.createFailure(e);
                Throwable throwable = Results.exceptionOrNull(result);
                if (throwable != null) {
                    Logger.INSTANCE.logError(throwable);
                }
            }
            return;
        }
        if (ordinal == 1) {
            shareToPackage(context, path, mimeType, "com.instagram.android");
        } else if (ordinal == 0) {
            shareToPackage(context, path, mimeType, "com.facebook.katana");
        } else if (ordinal == 2) {
            shareToPackage(context, path, mimeType, "com.ss.android.ugc.trill");
        }
    }

    /**
     * Builds the same chooser as the ordinal 3 branch of shareToSocial, but setPackage limits the
     * send intent to one app; a null packageName leaves it unrestricted. Any exception while
     * building or starting the intents is logged the same way and not rethrown.
     */
    public static void shareToPackage(Context context, String path, String mimeType, String packageName) {
        try {
            File file = new File(path);
            Uri fileUri = AppUtilsKt.getFileUri(context, file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(mimeType);
            intent.setPackage(packageName);
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, "Share");
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(chooser);
        } catch (Throwable e) {
            Object result = kotlin.ResultKt.createFailure(e);
            Throwable throwable = Results.exceptionOrNull(result);
            if (throwable != null) {
                Logger.INSTANCE.logError(throwable);
            }
        }
    }
}
