package com.calsalix.merchant.guide.model.inter;

import com.calsalix.merchant.guide.presenter.callback.CallBack;

/**
 * Model for a scene's detail and the scene's consumer list, answered through CallBack.
 */
public interface IVrWebAModel {
    <T> void setdetail(String sceneId, CallBack callBack);
    <T> void setconsumerList(String sceneId, CallBack callBack);
}
