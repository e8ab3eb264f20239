/*
 * Binds the tm_qing_news_horizontal_player_item layout, whose root is a CardView, exposing that
 * root a second time as cardView alongside a SimplePlayer and an ImageView. inflate builds the
 * tree and delegates to bind, which checks the two child ids in order and throws with the name of
 * the first one that is absent.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.widget.SimplePlayer;

public final class TmQingNewsHorizontalPlayerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, because bind passes the single cast root for both arguments.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final SimplePlayer horizontalPlayer;

  @NonNull
  public final ImageView imvVip;

  private TmQingNewsHorizontalPlayerItemBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull SimplePlayer horizontalPlayer,
      @NonNull ImageView imvVip) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.horizontalPlayer = horizontalPlayer;
    this.imvVip = imvVip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TmQingNewsHorizontalPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsHorizontalPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation so that bind receives the card itself; attaching
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tm_qing_news_horizontal_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewsHorizontalPlayerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root itself fills cardView, so no lookup or null check applies; the cast runs before
      // any id check, so a non-CardView root throws ClassCastException first.
      CardView cardView = (CardView) rootView;

      id = R.id.horizontal_player;
      // findChildViewById searches inside the card, not the card itself, so horizontal_player must
      // be a descendant of the root.
      SimplePlayer horizontalPlayer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalPlayer == null) {
        break missingId;
      }

      id = R.id.imv_vip;
      ImageView imvVip = ViewBindings.findChildViewById(rootView, id);
      if (imvVip == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so both fields refer to the same
      // CardView.
      return new TmQingNewsHorizontalPlayerItemBinding((CardView) rootView, cardView,
          horizontalPlayer, imvVip);
    }
    // id holds whichever of the two lookups broke out, for example imv_vip when only the player
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
