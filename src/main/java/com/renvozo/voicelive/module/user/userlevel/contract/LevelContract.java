/*
 * Pairs the level screen's view and presenter interfaces: LevelPresenter.loadLevel fetches level
 * data and hands it to LevelView.showMyLevel for display.
 */
package com.renvozo.voicelive.module.user.userlevel.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.user.userlevel.model.MyLevelModel;

public class LevelContract {
    public interface LevelView extends MvpView<LevelPresenter> {
        void showMyLevel(MyLevelModel model);
    }

    public interface LevelPresenter extends MvpPresenter {
        void loadLevel();
    }
}
