/*
 * Exposes two GissList lists to observers, filled once in the constructor from
 * Application.getData() and Application.getDataFav(). No method here sets a new value, so
 * observers see only what was loaded when the ViewModel was created.
 */
package utk.ktkkuu.rsmqqmap.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import utk.ktkkuu.rsmqqmap.Application;
import utk.ktkkuu.rsmqqmap.pojo.GissList;

public class AboutViewModel extends ViewModel {
    private MutableLiveData<List<GissList>> mListData;
    private MutableLiveData<List<GissList>> mListDataFav;


    public AboutViewModel() {

        mListData = new MutableLiveData<>();
        mListData.setValue(Application.getData());

        mListDataFav = new MutableLiveData<>();
        mListDataFav.setValue(Application.getDataFav());
    }

    public LiveData<List<GissList>> getMapData() {
        return mListData;
    }

    public LiveData<List<GissList>> getMapDataFav() {
        return mListDataFav;
    }
}
