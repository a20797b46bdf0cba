package com.weldatra.session;

import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.utils.GameInfoReader;

/**
 * The game's identity, read through GameInfoReader from the game's info file.
 */
public class GameManager {

    private static GameManager instance;

    public static GameManager getInstance() {
        if (instance == null) {
            instance = new GameManager();
        }
        return instance;
    }

    public String getGameId() {
        // Each getter asks GameInfoReader with the context that MCApiFactory holds, so the MCApi
        // must already have one.
        return GameInfoReader.getInstance().getGameId(MCApiFactory.getMCApi().getContext());
    }

    public String getGameAppId() {
        return GameInfoReader.getInstance().getGameAppId(MCApiFactory.getMCApi().getContext());
    }

    public String getGameName() {
        return GameInfoReader.getInstance().getGameName(MCApiFactory.getMCApi().getContext());
    }

    /** The game is published without a promoter. */
    public String getPromoteId() {
        return "0";
    }
}
