/*
 * Supplies all enum categories in declaration order as a fixed-size list, so callers cannot add or
 * remove entries.
 */
package com.brivatix.chess.chessgame.game.challenge.category;

import java.util.Arrays;
import java.util.List;

import com.brivatix.chess.chessgame.game.challenge.ChallengeCategory;

public class CategoryRepository {
    public List<ChallengeCategory> getCategories() {
        return Arrays.asList(ChallengeCategory.values());
    }
}
