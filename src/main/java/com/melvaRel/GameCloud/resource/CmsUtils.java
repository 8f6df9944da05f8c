/*
 * Serves canned JSON strings in place of real replies, chosen by a command name. Three static
 * lookups split the commands into profile-style reads, update acknowledgements and catalog reads.
 * Each one rejects a null or empty command, logs the command, compares it against a fixed set of
 * names, and returns the matching literal or null. No state is kept between calls besides the log
 * tag, so the order of calls does not matter.
 */
package com.melvaRel.GameCloud.resource;

import android.util.Log;

public class CmsUtils {
    private static final  String TAG = "CMSUtils";

    /**
     * Returns the reply for "me", "privilege" or "products", and null for bad or unknown input, so
     * a caller cannot tell those two failures apart from the return value alone.
     */
    public static String getAmsFakeResponse(String cmd) {
        // The null test comes first so that cmd.length() is never reached on null; concatenating
        // null into the log line prints "null".
        if (cmd == null || cmd.length() == 0) {
            Log.i(TAG, "AMS_fakeResponse() param. error, command: "+cmd);
            return null;
        }

        Log.i(TAG, "AMS_fakeResponse() command: "+cmd);
        // compareTo yields 0 only for identical strings, so matching is exact and case-sensitive:
        // "Me" or "me " falls through to the unknown branch.
        if (cmd.compareTo("me") == 0) {
            // The profile sits under data.me. Its recentPlay array holds one entry whose id equals
            // the id that getCmsFakeResponse returns for the first game in "games", for "ranking"
            // and for "game". The nickname is written as JSON unicode escapes with a doubled
            // backslash in the Java literal, so it stays escaped text until a JSON parser reads
            // it.
            return "{\n" +
                    "   \"data\":{\n" +
                    "      \"me\":{\n" +
                    "         \"identification\":\"1234\",\n" +
                    "         \"avatar\":\"avatar/IMG_20181030_121646.jpg\",\n" +
                    "         \"nickname\":\"\\u5c0f\\u7de8\",\n" +
                    "         \"gender\":\"A_1\",\n" +
                    "         \"signature\":\"hahaha\",\n" +
                    "         \"region\":\"Taipei\",\n" +
                    "         \"mobile\":\"123456\",\n" +
                    "         \"email\":\"\",\n" +
                    "         \"recentPlay\":[\n" +
                    "            {\n" +
                    "               \"id\":\"f4d7ac72-389f-4357-bf87-a12eb410ce38\"\n" +
                    "            }\n" +
                    "         ]\n" +
                    "      }\n" +
                    "   }\n" +
                    "}";
        }
        else if (cmd.compareTo("privilege") == 0) {
            // Unlike the other replies, this one has no data wrapper: the fields sit at the top
            // level, with remaining_time_in_min and expiry_time as JSON numbers and
            // trial_completed as a boolean.
            return "{\n" +
                    "  \"remaining_time_in_min\" : 600,\n" +
                    "  \"trial_completed\" : true,\n" +
                    "  \"type\" : \"subscription\",\n" +
                    "  \"membership\": \"paid\",\n" +
                    "  \"expiry_time\": 1536549386894\n" +
                    "}";
        }
        else if (cmd.compareTo("products") == 0) {
            // Holds two products under data.products that share price, productCode and productType
            // and differ in planId and productName; price is a JSON string while productType is a
            // number.
            return "{\n" +
                    "    \"data\": {\n" +
                    "        \"products\": [\n" +
                    "            {\n" +
                    "                \"planId\": \"AAA\",\n" +
                    "                \"price\": \"10\",\n" +
                    "                \"productCode\": \"122\",\n" +
                    "                \"productName\": \"\\u4e91\\u6e38\\u620f\\u5305\\u6708\",\n" +
                    "                \"productType\": 1\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"planId\": \"BBB\",\n" +
                    "                \"price\": \"10\",\n" +
                    "                \"productCode\": \"122\",\n" +
                    "                \"productName\": \"\\u4e91\\u6e38\\u620f\\u7eed\\u5305\\u6708\",\n" +
                    "                \"productType\": 1\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    }\n" +
                    "}";
        }
        // Reached by any non-empty command other than the three above.
        Log.i(TAG, "AMS_fakeResponse() unknown command");
        return null;
    }

    /**
     * Acknowledges five update commands; the reply nests {"ok":true} under a key equal to the
     * command, e.g. "removeFavorite" gives {"data":{"removeFavorite":{"ok":true}}}. Any other
     * command, and null or empty input, give null.
     */
    public static String getAmsUpdateFakeResponse(String cmd) {
        if (cmd == null || cmd.length() == 0) {
            Log.i(TAG, "AMS_update_fakeResponse() param. error, command: "+cmd);
            return null;
        }
        Log.i(TAG, "AMS_update_fakeResponse() command: "+cmd);
        if (cmd.compareTo("terminateUser") == 0) {
            return "{\"data\":{\"terminateUser\":{\"ok\":true}}}";
        }
        else if (cmd.compareTo("updateProfile") == 0) {
            return "{\"data\":{\"updateProfile\":{\"ok\":true}}}";
        }
        else if (cmd.compareTo("appendFavorite") == 0) {
            return "{\"data\":{\"appendFavorite\":{\"ok\":true}}}";
        }
        else if (cmd.compareTo("removeFavorite") == 0) {
            return "{\"data\":{\"removeFavorite\":{\"ok\":true}}}";
        }
        else if (cmd.compareTo("appendRecentPlay") == 0) {
            return "{\"data\":{\"appendRecentPlay\":{\"ok\":true}}}";
        }
        // Any other command, such as "appendRecent" or "UpdateProfile", ends here with null.
        Log.i(TAG, "AMS_update_fakeResponse() unknown command");
        return null;
    }

    /**
     * Catalog replies for eight commands: games, gameList, leaderboard, ranking, game, categories,
     * page and banner. Null, empty and unknown commands are handled the same way as in the other
     * two lookups.
     */
    public static String getCmsFakeResponse(String cmd) {
        if (cmd == null || cmd.length() == 0) {
            Log.i(TAG, "CMS_fakeResponse() param. error, command: "+cmd);
            return null;
        }
        Log.i(TAG, "CMS_fakeResponse() command: "+cmd);
        if (cmd.compareTo("games") == 0) {
            // A data.games array of two entries, each with name, id, an empty abstract and isNew
            // set to true.
            return "{\n" +
                    "  \"data\": {\n" +
                    "    \"games\": [\n" +
                    "      {\n" +
                    "        \"name\": \"Pankapu\",\n" +
                    "        \"id\": \"f4d7ac72-389f-4357-bf87-a12eb410ce38\",\n" +
                    "        \"abstract\": \"\",\n" +
                    "        \"isNew\": true\n" +
                    "      },\n" +
                    "      {\n" +
                    "        \"name\": \"Raiden IV: OverKill\",\n" +
                    "        \"id\": \"2b885ff5-fd12-478a-9e48-20b8bea09fdd\",\n" +
                    "        \"abstract\": \"\",\n" +
                    "        \"isNew\": true\n" +
                    "      }\n" +
                    "    ]\n" +
                    "  }\n" +
                    "}";
        }
        else if (cmd.compareTo("gameList") == 0) {
            // One list object with its own id and name and a games array of two entries; these
            // entries carry id, name and abstract but no isNew, unlike "games".
            return "{\n" +
                    "  \"data\": {\n" +
                    "    \"gameList\": {\n" +
                    "      \"id\": \"eb10eccd-0c77-4985-b064-7e5c5065ac56\",\n" +
                    "      \"name\": \"aaa\",\n" +
                    "      \"games\": [\n" +
                    "        {\n" +
                    "          \"id\": \"b366b3cf-1fac-4fef-957e-a0b8ecc973ad\",\n" +
                    "          \"name\": \"BlazBlue: Continuum Shift Extend\",\n" +
                    "          \"abstract\": \"\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "          \"id\": \"57e0c592-6402-4e1d-8114-8695ec470db8\",\n" +
                    "          \"name\": \"Metal Slug 3\",\n" +
                    "          \"abstract\": \"\"\n" +
                    "        }\n" +
                    "      ]\n" +
                    "    }\n" +
                    "  }\n" +
                    "}";
        }
        else if (cmd.compareTo("leaderboard") == 0) {
            // An array of two games under data whose abstract fields are non-empty, unlike the
            // other game entries in this class.
            return "{\n" +
                    "   \"data\":{\n" +
                    "      \"leaderboard \":[\n" +
                    "         {\n" +
                    "            \"id\":\"b366b3cf-1fac-4fef-957e-a0b8ecc973ad\",\n" +
                    "            \"name\":\"BlazBlue: Continuum Shift Extend\",\n" +
                    "            \"abstract\":\"short description of game\"\n" +
                    "         },\n" +
                    "         {\n" +
                    "            \"id\":\"57e0c592-6402-4e1d-8114-8695ec470db8\",\n" +
                    "            \"name\":\"Metal Slug 3\",\n" +
                    "            \"abstract\":\"this is a good game\"\n" +
                    "         }\n" +
                    "      ]\n" +
                    "   }\n" +
                    "}";
        }
        else if (cmd.compareTo("ranking") == 0) {
            // Same shape as "gameList": an object with id, name and a two-entry games array; its
            // first game shares its id with the first entry of "games".
            return "{\n" +
                    "  \"data\": {\n" +
                    "    \"ranking\": {\n" +
                    "      \"id\": \"a258d4b2-0e8d-4868-a55c-8d5fe7d1a52b\",\n" +
                    "      \"name\": \"Monthly\",\n" +
                    "      \"games\": [\n" +
                    "        {\n" +
                    "          \"id\": \"f4d7ac72-389f-4357-bf87-a12eb410ce38\",\n" +
                    "          \"name\": \"Pankapu\",\n" +
                    "          \"abstract\": \"\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "          \"id\": \"8ee3d942-1074-4340-8798-baccc6189f58\",\n" +
                    "          \"name\": \"The Descendant\",\n" +
                    "          \"abstract\": \"\"\n" +
                    "        }\n" +
                    "      ]\n" +
                    "    }\n" +
                    "  }\n" +
                    "}";
        }
        else if (cmd.compareTo("game") == 0) {
            // A single game object under data.game rather than an array.
            return "{\n" +
                    "  \"data\": {\n" +
                    "    \"game\": {\n" +
                    "      \"name\": \"Pankapu\",\n" +
                    "      \"id\": \"f4d7ac72-389f-4357-bf87-a12eb410ce38\",\n" +
                    "      \"abstract\": \"\"\n" +
                    "    }\n" +
                    "  }\n" +
                    "}";
        }
        else if (cmd.compareTo("categories") == 0) {
            // Two categories, each carrying only name and id.
            return "{\n" +
                    "  \"data\": {\n" +
                    "    \"categories\": [\n" +
                    "      {\n" +
                    "        \"name\": \"action\",\n" +
                    "        \"id\": \"dcceef02-e29f-4d98-8efa-3136e16a20e3\"\n" +
                    "      },\n" +
                    "      {\n" +
                    "        \"name\": \"adventure\",\n" +
                    "        \"id\": \"be82e453-5158-4a10-bd4e-1292ee1457f5\"\n" +
                    "      }\n" +
                    "    ]\n" +
                    "  }\n" +
                    "}";
        }
        else if (cmd.compareTo("page") == 0) {
            // A page whose blocks each name a template and fill exactly one of gameList or ad,
            // leaving the other null, so a parser of this reply must accept either one being null.
            return "{\n" +
                    "  \"data\": {\n" +
                    "    \"page\": {\n" +
                    "      \"titleEnUs\": \"Main\",\n" +
                    "      \"id\": \"407e1f5f-a90b-49d0-aa2a-ab2c2263bf9d\",\n" +
                    "      \"blocks\": [\n" +
                    "        {\n" +
                    "          \"titleEnUs\": \"Featured\",\n" +
                    "          \"template\": {\n" +
                    "            \"id\": \"b1c2848a-f903-40d5-a775-d90a937cfdb3\",\n" +
                    "            \"name\": \"Metro\"\n" +
                    "          },\n" +
                    "          \"gameList\": {\n" +
                    "            \"id\": \"eaeca3ed-868b-40d8-8d9e-9f493e219b59\"\n" +
                    "          },\n" +
                    "          \"ad\": null\n" +
                    "        },\n" +
                    "        {\n" +
                    "          \"titleEnUs\": \"Advertisement\",\n" +
                    "          \"template\": {\n" +
                    "            \"id\": \"c6184c86-fd53-4bb1-ba5d-3d5f466000d0\",\n" +
                    "            \"name\": \"Advertisement\"\n" +
                    "          },\n" +
                    "          \"gameList\": null,\n" +
                    "          \"ad\": {\n" +
                    "            \"image\": \"ads/IMG_20181030_104703.jpg\",\n" +
                    "            \"url\": \"http://www.google.com/\"\n" +
                    "          }\n" +
                    "        }\n" +
                    "      ]\n" +
                    "    }\n" +
                    "  }\n" +
                    "}";
        }
        else if (cmd.compareTo("banner") == 0) {
            // A single banner object: targetType is a string code and url is set, while page, tag
            // and gameList are null.
            return "{\n" +
                    "   \"data\":{\n" +
                    "      \"banner\":{\n" +
                    "         \"id\":\"1273080c-eddd-4e4d-9b1d-ac172f23b820\",\n" +
                    "         \"image\":\"banners/IMG_20181030_104703.jpg\",\n" +
                    "         \"targetType\":\"A_0\",\n" +
                    "         \"url\":\"http://www.google.com/\",\n" +
                    "         \"page\":null,\n" +
                    "         \"tag\":null,\n" +
                    "         \"gameList\":null\n" +
                    "      }\n" +
                    "   }\n" +
                    "}";
        }
        // Unknown catalog commands return null after this log line.
        Log.i(TAG, "CMS_fakeResponse() unknown command");
        return null;
    }
}
