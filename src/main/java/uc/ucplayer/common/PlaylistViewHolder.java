/*
 * Keeps the cover image and three text views of one playlist row, tied to the PlaylistAdapter
 * passed at construction.
 */
package uc.ucplayer.common;

import android.widget.ImageView;
import android.widget.TextView;

public class PlaylistViewHolder
{
    ImageView coverImage;
    TextView titleText;
    TextView subtitleText;
    TextView timeText;
    final PlaylistAdapter owner;

    public PlaylistViewHolder(PlaylistAdapter parentOwner)
    {
        owner = parentOwner;
    }
}
