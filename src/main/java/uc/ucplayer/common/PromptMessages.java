/*
 * Turns a player prompt code into user-facing text taken from the app's string resources.
 * getPromptText reads nPromptCode from the given PlayInfo and picks one string per code; codes 2
 * and 33 also append the current nDownloadHeadPercent with a percent sign, so those messages show
 * progress. Codes 1 to 36 and 10000 each have their own text, and every other value falls back to
 * the pulse_ready text, so no code is left without a string.
 */
package uc.ucplayer.common;

import android.content.Context;

import uc.ucplayer.R;
import uc.ucplayer.activity.PlayVideo.PlayInfo;

public class PromptMessages
{
    /**
     * Code 0 has no case in the switch, so it gets the default text like any unlisted code.
     */
    private final static  int PROMPT_CODE_0 = 0;
    private final static  int PROMPT_CODE_1 = 1;
    private final static  int PROMPT_CODE_2 = 2;
    private final static  int PROMPT_CODE_3 = 3;
    private final static  int PROMPT_CODE_4 = 4;
    private final static  int PROMPT_CODE_5 = 5;
    private final static  int PROMPT_CODE_6 = 6;
    private final static  int PROMPT_CODE_7 = 7;
    private final static  int PROMPT_CODE_8 = 8;
    private final static  int PROMPT_CODE_9 = 9;
    private final static  int PROMPT_CODE_10 = 10;
    private final static  int PROMPT_CODE_11 = 11;
    private final static  int PROMPT_CODE_12 = 12;
    private final static  int PROMPT_CODE_13 = 13;
    private final static  int PROMPT_CODE_14 = 14;
    private final static  int PROMPT_CODE_15 = 15;
    private final static  int PROMPT_CODE_16 = 16;
    private final static  int PROMPT_CODE_17 = 17;
    private final static  int PROMPT_CODE_18 = 18;
    private final static  int PROMPT_CODE_19 = 19;
    private final static  int PROMPT_CODE_20 = 20;
    private final static  int PROMPT_CODE_21 = 21;
    private final static  int PROMPT_CODE_22 = 22;
    private final static  int PROMPT_CODE_23 = 23;
    private final static  int PROMPT_CODE_24 = 24;
    private final static  int PROMPT_CODE_25 = 25;
    private final static  int PROMPT_CODE_26 = 26;
    private final static  int PROMPT_CODE_27 = 27;
    private final static  int PROMPT_CODE_28 = 28;
    private final static  int PROMPT_CODE_29 = 29;
    private final static  int PROMPT_CODE_30 = 30;
    private final static  int PROMPT_CODE_31 = 31;
    private final static  int PROMPT_CODE_32 = 32;
    private final static  int PROMPT_CODE_33 = 33;
    private final static  int PROMPT_CODE_34 = 34;
    private final static  int PROMPT_CODE_35 = 35;
    private final static  int PROMPT_CODE_36 = 36;
    /**
     * Public, unlike codes 0 to 36, so code outside this class can refer to it by name; it maps to
     * the buffer_empty text.
     */
    public  final static  int PROMPT_CODE_10000 = 10000;
    /**
     * Needs a Context to resolve resources; playInfo must not be null because its prompt code and
     * download percent are read directly.
     */
    public final static String getPromptText(Context context, PlayInfo playInfo)
    {
        String promptText;

        // Every case ends in break, so exactly one string is chosen per code.
        switch(playInfo.nPromptCode)
        {
        case PROMPT_CODE_1:
        {
            promptText = context.getString(R.string.not_support_player);
        }
        break;

        case PROMPT_CODE_2:
        {
            promptText = context.getString(R.string.network_slow);
            // No separator is added: with nDownloadHeadPercent at 45 the result is the
            // network_slow text followed directly by 45%.
            promptText += playInfo.nDownloadHeadPercent + "%";

        }
        break;

        // Codes 3 to 7 select playback-failure texts, and 8 to 12 select the past_due_time,
        // video_not_exist, banned, deleted and invalid_format texts.
        case PROMPT_CODE_3:
        {
            promptText = context.getString(R.string.cannot_play_the_video);
        }
        break;

        case PROMPT_CODE_4:
        {
            promptText = context.getString(R.string.video_data_error);
        }
        break;

        case PROMPT_CODE_5:
        {
            promptText = context.getString(R.string.video_cannot_be_played);
        }
        break;

        case PROMPT_CODE_6:
        {
            promptText = context.getString(R.string.cannot_play_video);
        }
        break;

        case PROMPT_CODE_7:
        {
            promptText = context.getString(R.string.cannot_play_the_prepared_video);
        }
        break;

        case PROMPT_CODE_8:
        {
            promptText = context.getString(R.string.past_due_time);
        }
        break;

        case PROMPT_CODE_9:
        {
            promptText = context.getString(R.string.video_not_exist);
        }
        break;

        case PROMPT_CODE_10:
        {
            promptText = context.getString(R.string.video_has_been_banned);
        }
        break;

        case PROMPT_CODE_11:
        {
            promptText = context.getString(R.string.video_has_been_deleted);
        }
        break;

        case PROMPT_CODE_12:
        {
            promptText = context.getString(R.string.invalid_format);
        }
        break;

        // Codes 13 to 15 concern the playback URL: not obtainable, not valid, or expired.
        case PROMPT_CODE_13:
        {
            promptText = context.getString(R.string.cannot_get_playback_url);
        }
        break;

        case PROMPT_CODE_14:
        {
            promptText = context.getString(R.string.cannot_get_valid_playback_url);
        }
        break;

        case PROMPT_CODE_15:
        {
            promptText = context.getString(R.string.playback_url_expire);
        }
        break;

        // Code 16 uses a resource named after the code itself, as do codes 29 and 30, so their
        // wording is visible only in the string resources.
        case PROMPT_CODE_16:
        {
            promptText = context.getString(R.string.prompt_code_16);
        }
        break;

        // Codes 17 to 24 map to service_max_limited and to texts for invalid device, uuid, area
        // code, partner, has_exist and the start and end month.
        case PROMPT_CODE_17:
        {
            promptText = context.getString(R.string.service_max_limited);
        }
        break;

        case PROMPT_CODE_18:
        {
            promptText = context.getString(R.string.invalid_device);
        }
        break;

        case PROMPT_CODE_19:
        {
            promptText = context.getString(R.string.invalid_uuid);
        }
        break;

        case PROMPT_CODE_20:
        {
            promptText = context.getString(R.string.invalid_area_code);
        }
        break;

        case PROMPT_CODE_21:
        {
            promptText = context.getString(R.string.invalid_partner);
        }
        break;

        case PROMPT_CODE_22:
        {
            promptText = context.getString(R.string.has_exist);
        }
        break;

        case PROMPT_CODE_23:
        {
            promptText = context.getString(R.string.invalid_start_month);
        }
        break;

        case PROMPT_CODE_24:
        {
            promptText = context.getString(R.string.invalid_end_month);
        }
        break;

        // Codes 25 to 27 are network failures at connect, read-timeout and read stages, kept apart
        // from the server and video-service codes 31, 35 and 36.
        case PROMPT_CODE_25:
        {
            promptText = context.getString(R.string.network_connect_fail);
        }
        break;

        case PROMPT_CODE_26:
        {
            promptText = context.getString(R.string.network_read_data_timeout);
        }
        break;

        case PROMPT_CODE_27:
        {
            promptText = context.getString(R.string.network_read_data_fail);
        }
        break;

        case PROMPT_CODE_28:
        {
            promptText = context.getString(R.string.cannot_play_the_service_url);
        }
        break;

        case PROMPT_CODE_29:
        {
            promptText = context.getString(R.string.prompt_code_29);
        }
        break;

        case PROMPT_CODE_30:
        {
            promptText = context.getString(R.string.prompt_code_30);
        }
        break;

        case PROMPT_CODE_31:
        {
            promptText = context.getString(R.string.cannot_connect_to_the_server);
        }
        break;

        // Codes 32 to 34 are progress states rather than failures: loading, buffering with a
        // percentage, and connecting.
        case PROMPT_CODE_32:
        {
            promptText = context.getString(R.string.loading);
        }
        break;
        
        case PROMPT_CODE_33:
        {
            promptText = context.getString(R.string.buffering);
            // Same unspaced format as code 2, for example the buffering text then 80%.
            promptText += playInfo.nDownloadHeadPercent + "%";
        }
        break;

        case PROMPT_CODE_34:
        {
            promptText = context.getString(R.string.network_connecting);
        }
        break;

        case PROMPT_CODE_35:
        {
            promptText = context.getString(R.string.connect_video_service_fail);
        }
        break;

        case PROMPT_CODE_36:
        {
            promptText = context.getString(R.string.connect_video_service_timeout);
        }
        break;

        case PROMPT_CODE_10000:
        {
            promptText = context.getString(R.string.buffer_empty);
        }
        break;

        // Reached for 0, negative codes, 37 to 9999 and anything above 10000.
        default:
        {
            promptText = context.getString(R.string.pulse_ready);
        }
        break;

        }

        return promptText;
    }
}
