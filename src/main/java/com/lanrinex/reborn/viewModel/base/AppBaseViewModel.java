/*
 * Base for view models that push redraw notifications to java.util.Observable observers,
 * optionally with data.
 */
package com.lanrinex.reborn.viewModel.base;

import java.util.Observable;

public class AppBaseViewModel extends Observable {

    //通知视图进行渲染数据
    public void notifyPageDataChanged(){
        // Observable ignores notifyObservers unless setChanged was called first, and
        // notifyObservers clears the flag again.
        setChanged();
        notifyObservers();
    }

    public void notifyPageDataChanged(Object data){
        setChanged();
        notifyObservers(data);
    }

}
