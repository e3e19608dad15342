/*
 * Builds a fixed table of default settings as a string-keyed map, which getDefaults creates anew
 * on every call. Every value is a String, even flags and counts such as "true" or "18", so readers
 * of the map must parse them into booleans or integers themselves. Most entries are single
 * settings. The six challenge_pack_* entries are each a complete JSON document describing one pack
 * of ten chess puzzles, with each puzzle's position written in FEN. Nothing is cached or shared
 * between calls, so no call order is required and each caller gets the same contents.
 */
package com.brivatix.chess.chessgame.common.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements ConfigProvider with no fields and no constructor logic, so every instance behaves
 * identically and instances can be created as often as needed.
 */
public class DefaultConfigProvider implements ConfigProvider{

    /**
     * The return type is Map<String, Object> to match the interface, but each value put here is a
     * String literal. A caller that casts a value to Integer or Boolean gets a ClassCastException,
     * so values must be read as strings and parsed.
     */
    @Override
    public Map<String, Object> getDefaults() {
        // A new HashMap on each call means a caller may add, remove or overwrite entries without
        // changing what later calls return. HashMap keeps no insertion order, so callers must look
        // keys up by name rather than rely on iteration order. Putting the same key twice keeps
        // only the later value without any error, so each new key must differ from all existing
        // ones.
        Map<String, Object> defaults = new HashMap<>();
        // hint_level and max_level_difficulty both default to "7", but they are separate keys, so
        // changing one does not change the other.
        defaults.put("hint_level", "7");
        defaults.put("max_level_difficulty", "7");
        // The cross_draughts_* keys form a group of an enabled flag, an interval and a max
        // counter. The cross_sudoku_* and remove_ads_dialog_* keys below repeat the same three
        // suffixes, so code that reads one group by prefix can read the others the same way. Flags
        // are the strings "true" or "false", which Boolean.parseBoolean maps directly to true and
        // false.
        defaults.put("cross_draughts_enabled","true");
        defaults.put("cross_draughts_interval","18");
        defaults.put("cross_draughts_max_counter",
                "5");
        // Unlike the draughts group, the sudoku group's flag defaults to "false", while its
        // interval and counter values are still supplied.
        defaults.put("cross_sudoku_enabled","false");
        defaults.put("cross_sudoku_interval","37");
        defaults.put("cross_sudoku_max_counter",
                "3");
        // remove_ads_enabled is a separate flag from remove_ads_dialog_enabled, and both default
        // to "true".
        defaults.put("remove_ads_enabled","true");
        defaults.put("remove_ads_dialog_enabled","true");
        defaults.put("remove_ads_dialog_interval","48");
        defaults.put("remove_ads_dialog_max_counter",
                "5");
        // ads_interval_time stands alone rather than in an enabled/interval/counter group. Its
        // value "180" is the largest numeric default among the single settings.
        defaults.put("ads_interval_time","180");
        // The rate_app_* keys hold two intervals, "20" for the first time and "24" for later
        // times, plus a show counter of "5" set just below.
        defaults.put("rate_app_first_time_interval","20");
        defaults.put("rate_app_next_time_interval","24");
        defaults.put("rate_app_max_show_counter",
                "5");
        // free_hints_count is a count held as the string "5", like every other number in this map.
        defaults.put("free_hints_count",
                "5");
        // The shake_hint_animation_* keys pair a "false" flag with a delay value and a repeat
        // count.
        defaults.put("shake_hint_animation_enabled",
                "false");
        defaults.put("shake_hint_animation_delay_in_sec",
                "60");
        // "-1" is the only negative default, so code that parses this key must accept a leading
        // minus sign. Integer.parseInt accepts it, but a parser limited to digits would reject it.
        defaults.put("shake_hint_animation_repeat_count",
                "-1");


        // Each challenge_pack_<n> key holds a JSON object whose pack_id equals n; for example,
        // challenge_pack_11 has pack_id 11. The object has category_id, completed, unlock and a
        // challenges array, and every challenge repeats the enclosing pack_id. The string is built
        // only from + joins of literals, so it is one constant string. A missing comma or a
        // missing escaped quote still compiles but produces invalid JSON, which only fails when
        // the string is parsed. In pack 11, the pack and its first challenge (id 1) have unlock
        // true, the other nine challenges have false, and every challenge starts with stars 0.
        defaults.put("challenge_pack_11", "{\"pack_id\":11," +
                "\"category_id\":1," +
                "\"completed\":false," +
                "\"unlock\":true," +
                "\"challenges\":[{\"id\":1," +
                "\"pack_id\":11," +
                "\"fen\":\"5k2/8/3R1K2/8/8/8/8/8 w - - 6 1\"," +
                "\"stars\":0," +
                "\"unlock\":true," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":2," +
                "\"pack_id\":11," +
                "\"fen\":\"7k/3Q4/5K2/8/8/8/8/8 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":3," +
                "\"pack_id\":11," +
                "\"fen\":\"4k3/2q1P3/4K3/8/6N1/8/8/8 w - - 6 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":4," +
                "\"pack_id\":11," +
                "\"fen\":\"q5k1/5p1p/5Q1K/8/8/8/8/8 w - - 6 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":5," +
                "\"pack_id\":11," +
                "\"fen\":\"5n1k/5Rpp/8/6K1/8/8/8/8 w - - 6 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":6," +
                "\"pack_id\":11," +
                "\"fen\":\"5r2/8/7p/5P1k/7P/7K/6P1/8 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":7," +
                "\"pack_id\":11," +
                "\"fen\":\"6k1/4Rppp/8/8/8/7P/3r1PP1/6K1 w - - 6 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":8," +
                "\"pack_id\":11," +
                "\"fen\":\"5rk1/R6R/8/8/8/8/5r2/6K1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":9," +
                "\"pack_id\":11," +
                "\"fen\":\"7k/8/5N2/4K3/8/8/2q5/6R1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":10," +
                "\"pack_id\":11," +
                "\"fen\":\"kn6/8/NK6/8/8/8/p7/8 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}]}");

        // Each fen value follows Forsyth-Edwards Notation. It gives eight ranks from 8 down to 1,
        // separated by "/", using letters K, Q, R, B, N and P for pieces (uppercase for white,
        // lowercase for black) and digits for runs of empty squares. These are followed by the
        // side to move, castling rights, en passant square, halfmove clock and fullmove number.
        // For example, "4k3" describes rank 8 as 4 empty squares, a black king and 3 empty
        // squares, which makes 8 squares. In every challenge here, player_color equals the
        // side-to-move field, and id 16 below is the only challenge with "b" in both.
        defaults.put("challenge_pack_12", "{\"pack_id\":12," +
                "\"category_id\":1," +
                "\"completed\":false," +
                "\"unlock\":false," +
                "\"challenges\":[{\"id\":11," +
                "\"pack_id\":12," +
                "\"fen\":\"kn6/8/BK6/8/8/8/p7/8 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":12," +
                "\"pack_id\":12," +
                "\"fen\":\"4k3/7R/8/8/8/8/8/2R1K3 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":13," +
                "\"pack_id\":12," +
                "\"fen\":\"8/8/8/8/6N1/8/7p/5K1k w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":14," +
                "\"pack_id\":12," +
                "\"fen\":\"6nr/5Ppk/4K2p/8/8/8/8/8 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":15," +
                "\"pack_id\":12," +
                "\"fen\":\"R3K1k1/4R3/8/8/8/8/8/8 w - - 6 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":16," +
                "\"pack_id\":12," +
                "\"fen\":\"rnbqkbnr/pppp1ppp/8/4p3/6P1/5P2/PPPPP2P/RNBQKBNR b KQkq - 2 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"b\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":17," +
                "\"pack_id\":12," +
                "\"fen\":\"q4rk1/5pp1/7p/5QN1/8/7P/5PP1/6K1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":18," +
                "\"pack_id\":12," +
                "\"fen\":\"1krr4/1p6/3P4/8/8/R7/6PP/R6K w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":19," +
                "\"pack_id\":12," +
                "\"fen\":\"6k1/5p1q/4b3/8/1Q6/B7/6PP/6K1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":20," +
                "\"pack_id\":12," +
                "\"fen\":\"2k5/Qppq2pp/2p2p2/8/8/7P/PPP2PP1/6K1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}]}");

        // Pack 13 starts its ids at 21, so ids run from 1 to 60 without gaps across all six packs,
        // with ten per pack, and no id repeats in another pack. Within this pack, ids 27 and 28
        // alone have castling rights and fullmove numbers 9 and 11, while the others end in "- - 0
        // 1". A FEN reader must therefore parse these fields rather than assume them.
        defaults.put("challenge_pack_13", "{\"pack_id\":13," +
                "\"category_id\":1," +
                "\"completed\":false," +
                "\"unlock\":false," +
                "\"challenges\":[{\"id\":21," +
                "\"pack_id\":13," +
                "\"fen\":\"6k1/5p2/4n2Q/8/6N1/8/q5PP/6K1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":22," +
                "\"pack_id\":13," +
                "\"fen\":\"5rk1/qb3ppp/7B/8/8/6Q1/5PPP/5RK1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":23," +
                "\"pack_id\":13," +
                "\"fen\":\"3R4/4r2k/6pp/8/8/1P6/PBP1r3/1K6 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":24," +
                "\"pack_id\":13," +
                "\"fen\":\"6k1/5pBp/8/5N1N/8/7P/6PK/2q5 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":25," +
                "\"pack_id\":13," +
                "\"fen\":\"r4rk1/5pBp/4p3/3pN3/5P2/4P3/5P1P/6RK w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":26," +
                "\"pack_id\":13," +
                "\"fen\":\"6kn/3q2pp/8/5N2/6Q1/8/3r2PP/5RK1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":27," +
                "\"pack_id\":13," +
                "\"fen\":\"rn1q1b1r/p1p1kBpp/1p3n2/4p3/4P3/1Q6/PPP2PPP/RNB1K2R w KQ - 1 9\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":28," +
                "\"pack_id\":13," +
                "\"fen\":\"r2qkb1r/pp2pppp/nnp1P3/4N3/2P5/7P/PP1N1PP1/R1BbKB1R w KQkq - 0 11\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":29," +
                "\"pack_id\":13," +
                "\"fen\":\"5rk1/3nqN2/4pn1p/3pN2Q/8/8/5PPP/5RK1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}," +
                "{\"id\":30," +
                "\"pack_id\":13," +
                "\"fen\":\"8/6p1/6k1/6p1/B7/8/PPPr2q1/1K3R1R w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":1}]}");

        // Pack 21 opens category 2. Like pack 11, it has unlock true on the pack and only on its
        // first challenge (id 31). Every category 2 challenge has solution_move_count 2, while
        // every category 1 challenge has 1, and level is 2 in all six packs. In every pack shown,
        // pack_id equals ten times category_id plus the pack's position within its category; for
        // example, 21 = 2*10 + 1 and 13 = 1*10 + 3.
        defaults.put("challenge_pack_21", "{\"pack_id\":21," +
                "\"category_id\":2," +
                "\"completed\":false," +
                "\"unlock\":true," +
                "\"challenges\":[{\"id\":31," +
                "\"pack_id\":21," +
                "\"fen\":\"1R6/k1K5/8/8/8/8/8/8 w - - 0 1 \"," +
                "\"stars\":0," +
                "\"unlock\":true," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":32," +
                "\"pack_id\":21," +
                "\"fen\":\"6k1/8/8/8/6K1/8/8/R6R w - - 0 1 \"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":33," +
                "\"pack_id\":21," +
                "\"fen\":\"4r1k1/4bppp/1q6/8/8/3Q1BP1/5PK1/7R w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":34," +
                "\"pack_id\":21," +
                "\"fen\":\"1r4k1/R3Qppp/1q4n1/8/8/6P1/5PBP/6K1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":35," +
                "\"pack_id\":21," +
                "\"fen\":\"8/8/1Q6/8/6pk/5q2/8/6K1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":36," +
                "\"pack_id\":21," +
                "\"fen\":\"6k1/5pp1/5n1p/5B2/8/1q6/4RPPP/4R1K1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":37," +
                "\"pack_id\":21," +
                "\"fen\":\"5Qrk/6p1/7p/1B6/8/8/qB3PPP/6K1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":38," +
                "\"pack_id\":21," +
                "\"fen\":\"7k/ppp2p2/1q4p1/8/7B/8/PPP5/1K5R w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":39," +
                "\"pack_id\":21," +
                "\"fen\":\"r4r1k/1q4p1/6Pp/8/8/8/1B1Q3P/5RK1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":40," +
                "\"pack_id\":21," +
                "\"fen\":\"r5k1/6rp/8/q3N3/8/8/PPP2Q2/1K4R1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}]}");


        // Pack 22, like packs 12, 13 and 23, is locked at the pack level and has all ten of its
        // challenges locked. In these defaults, only packs 11 and 21 have an unlocked starting
        // challenge. The completed flag is false in all six packs.
        defaults.put("challenge_pack_22", "{\"pack_id\":22," +
                "\"category_id\":2," +
                "\"completed\":false," +
                "\"unlock\":false," +
                "\"challenges\":[{\"id\":41," +
                "\"pack_id\":22," +
                "\"fen\":\"r4bk1/6pp/q3N3/1p6/2p5/1P6/PQPP4/2K2R2 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":42," +
                "\"pack_id\":22," +
                "\"fen\":\"5rk1/5pp1/8/2b5/6N1/8/PPP5/1K4R1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":43," +
                "\"pack_id\":22," +
                "\"fen\":\"7k/8/4P1K1/8/8/8/8/8 w - - 0 1 \"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":44," +
                "\"pack_id\":22," +
                "\"fen\":\"3R2rk/5pp1/6bp/6N1/8/7P/1r3PP1/3R2K1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":45," +
                "\"pack_id\":22," +
                "\"fen\":\"3q2k1/8/6Pp/5Q2/6K1/8/8/8 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":46," +
                "\"pack_id\":22," +
                "\"fen\":\"r5k1/q4p1p/5Bp1/8/8/8/3Q1PPP/5N1K w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":47," +
                "\"pack_id\":22," +
                "\"fen\":\"4r1k1/5ppp/8/8/8/2q5/5QPP/5RK1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":48," +
                "\"pack_id\":22," +
                "\"fen\":\"8/4ppkp/p2p2p1/1p4PP/n7/8/PP4q1/1KR5 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":49," +
                "\"pack_id\":22," +
                "\"fen\":\"4q1k1/4bp2/6pp/5N2/8/1B4Q1/1r5P/7K w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":50," +
                "\"pack_id\":22," +
                "\"fen\":\"1r4rk/5Rp1/6Pp/8/pp6/8/1PP5/1K5R w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}]}");

        // Pack 23 holds the highest ids, 51 to 60. A pack added after it keeps the patterns above
        // only if it has its own challenge_pack_ key, a pack_id matching that key, and challenge
        // ids continuing from 61, so that ids stay unique.
        defaults.put("challenge_pack_23", "{\"pack_id\":23," +
                "\"category_id\":2," +
                "\"completed\":false," +
                "\"unlock\":false," +
                "\"challenges\":[{\"id\":51," +
                "\"pack_id\":23," +
                "\"fen\":\"5rk1/p1q2p2/1p2n1p1/2p4r/2P5/1PQ5/PB5R/6K1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":52," +
                "\"pack_id\":23," +
                "\"fen\":\"5k2/4bB2/8/4q1N1/7r/8/7P/5RRK w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":53," +
                "\"pack_id\":23," +
                "\"fen\":\"5nrk/q5p1/7p/8/5N2/3Q4/2B2PPP/6K1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":54," +
                "\"pack_id\":23," +
                "\"fen\":\"5K1k/5B2/3n4/4N3/7n/8/8/8 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":55," +
                "\"pack_id\":23," +
                "\"fen\":\"4r2k/4rQ2/6Pn/8/8/8/4q2P/7K w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":56," +
                "\"pack_id\":23," +
                "\"fen\":\"q7/6p1/4R1Nk/7P/7K/8/8/8 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":57," +
                "\"pack_id\":23," +
                "\"fen\":\"7k/5Q1p/5np1/4N2n/8/8/5PPP/q4NK1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":58," +
                "\"pack_id\":23," +
                "\"fen\":\"4r1k1/3q2p1/8/3N4/2B5/8/PPP5/2K4R w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":59," +
                "\"pack_id\":23," +
                "\"fen\":\"r3n1k1/4RRp1/6Q1/8/8/7P/1q3PP1/6K1 w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}," +
                "{\"id\":60," +
                "\"pack_id\":23," +
                "\"fen\":\"7k/6pp/5n2/8/2B5/8/1q4PP/4RR1K w - - 0 1\"," +
                "\"stars\":0," +
                "\"unlock\":false," +
                "\"player_color\":\"w\"," +
                "\"level\":2," +
                "\"solution_move_count\":2}]}");

        // Returns the map itself rather than a copy or an unmodifiable view. Because the map is
        // built anew on each call, changes a caller makes affect only that caller's map.
        return defaults;
    }
}
