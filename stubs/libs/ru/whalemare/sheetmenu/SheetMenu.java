/* Stand-in for SheetMenu's SheetMenu (library not served): only what this app calls. */
package ru.whalemare.sheetmenu;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import java.util.List;

/**
 * A dialog at the bottom of the screen listing the titles; tapping one closes it and hands the
 * chosen item to the click listener. An empty title shows no heading.
 */
public class SheetMenu {
    private final String title;
    private final List<String> titles;
    private final OnItemClickListener onClick;

    /** Called with the item the user picked. */
    public interface OnItemClickListener {
        void onClick(Item item);
    }

    /** One entry of the menu. */
    public static final class Item {
        private final String title;

        Item(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public SheetMenu(String title, List<String> titles, OnItemClickListener onClick) {
        this.title = title;
        this.titles = titles;
        this.onClick = onClick;
    }

    public void show(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setItems(titles.toArray(new CharSequence[0]), (dialog, which) -> {
            dialog.dismiss();
            if (onClick != null) {
                onClick.onClick(new Item(titles.get(which)));
            }
        });
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
