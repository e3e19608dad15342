/*
 * Builds challenge packs from two string stores keyed by ChallengePackEnum ids: a writable store
 * of the player's saved packs and a fallback store of default pack data. Strings become
 * ChallengePack objects and back through the Serializer. getAllPacks walks every enum constant,
 * seeding or refreshing the saved copy, and the category and lookup methods go through it, so each
 * of them also writes to storage. A completed pack, whether found in recordResult or during a
 * getAllPacks pass, unlocks the next pack by id.
 */
package com.brivatix.chess.chessgame.game.challengepacks.data;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.brivatix.chess.chessgame.game.challenge.ChallengePackEnum;
import com.brivatix.chess.chessgame.game.challengepacks.model.ChallengePack;
import com.brivatix.chess.chessgame.game.serialization.Serializer;

import java.util.ArrayList;
import java.util.List;

public class ChallengePackRepositoryImpl implements ChallengePackRepository {

    private final Serializer<ChallengePack> cache;
    private final PackStringStore store;
    private final PackStringStore fallbackStore;

    /**
     * The fallback store comes before the writable store in the parameter list, which is the
     * reverse of the field order.
     */
    public ChallengePackRepositoryImpl(Serializer<ChallengePack> cache,
                                       PackStringStore fallbackStore,
                                       PackStringStore store) {
        this.cache = cache;
        this.fallbackStore = fallbackStore;
        this.store = store;
    }

    @Override
    public List<ChallengePack> getPacksForCategory(long categoryId) {
        Trace trace = FirebasePerformance.startTrace("getChallengePacksForCategoryTrace");
        List<ChallengePack> packs = getAllPacks();
        List<ChallengePack> filtered = new ArrayList<>();
        for (ChallengePack pack : packs) {
            if (pack.getCategoryId() == categoryId) {
                filtered.add(pack);
            }
        }
        trace.stop();
        return filtered;
    }

    @Override
    public ChallengePack getPack(long id) {
        // An empty string from the writable store means the pack was never saved, so the default
        // copy is used instead.
        String pack = store.load(id);
        if (pack.isEmpty()) {
            pack = fallbackStore.load(id);
        }
        return cache.deserialize(pack);
    }

    @Override
    public void recordResult(long packId, long challengeId, int score) {
        // Reads only the writable store, so the pack must already be saved there, as getAllPacks
        // does for every enum pack.
        String packString = store.load(packId);
        ChallengePack pack = cache.deserialize(packString);
        pack.recordResult(challengeId, score);
        store.save(packId, cache.serialize(pack));
        if (pack.isCompleted()) {
            unlockNextPack(packId);
        }
    }

    @Override
    public ChallengePack findPackWithChallenge(long packId, long challengeId) {
        // Returns the first pack, in enum order, that holds a challenge whose id is larger than
        // challengeId, or null when none does.
        for (ChallengePack pack : getAllPacks()) {
            if (pack.hasNextChallenge(challengeId)) {
                return pack;
            }
        }
        return null;
    }

    @Override
    public boolean hasChallengeAfter(long challengeId) {
        for (ChallengePack pack : getAllPacks()) {
            if (pack.hasNextChallenge(challengeId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each call merges default FENs, player sides, levels and solution move counts into the
     * stored packs, then saves them.
     */
    public List<ChallengePack> getAllPacks() {
        Trace trace = FirebasePerformance.startTrace("getAllChallengePacksTrace");
        List<ChallengePack> packs = new ArrayList<>();
        for (ChallengePackEnum packEnum : ChallengePackEnum.values()) {
            String packString = store.load(packEnum.getId());
            String fallback = fallbackStore.load(packEnum.getId());
            if (packString.isEmpty()) {
                // First access: seed the local store from the default source
                store.save(packEnum.getId(), fallback);
                packs.add(cache.deserialize(fallback));
            } else {
                ChallengePack pack = cache.deserialize(packString);
                // The default copy is deserialized on every pass, so changed positions or levels
                // in the default data reach packs the player has already saved.
                pack.updateChallenges(cache.deserialize(fallback).getChallenges());
                if (pack.isCompleted()) {
                    // unlockNextPack writes the next pack to the writable store; when that pack's
                    // constant comes later in the enum, this loop then reads the copy that is
                    // already unlocked.
                    unlockNextPack(pack.getStableId());
                }
                packs.add(pack);
                store.save(packEnum.getId(), cache.serialize(pack));
            }

        }
        trace.stop();
        return packs;
    }

    private void unlockNextPack(long id) {
        long nextPackId = findNextPackId(id);
        String fallback = store.load(nextPackId);
        if (fallback.isEmpty()) {
            fallback = fallbackStore.load(nextPackId);
        }
        if (fallback.isEmpty()) return;
        ChallengePack nextPack = cache.deserialize(fallback);
        nextPack.setUnlocked(true);
        store.save(nextPackId, cache.serialize(nextPack));
    }

    private long findNextPackId(long id) {
        for (ChallengePackEnum packEnum : ChallengePackEnum.values()) {
            // Picks the first constant in declaration order with a larger id: with ids 1, 2, 3
            // declared in that order, id 2 gives 3 and id 3 gives 0.
            if (packEnum.getId() > id) {
                return packEnum.getId();
            }
        }
        return 0;
    }
}
