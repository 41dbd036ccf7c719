/*
 * Holds a fixed label text and the list from Application.getDataFav() as LiveData, both set once
 * in the constructor. setValue must run on the main thread, so this ViewModel has to be created
 * there.
 */
package utk.ktkkuu.rsmqqmap.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import utk.ktkkuu.rsmqqmap.Application;
import utk.ktkkuu.rsmqqmap.pojo.GissList;

public class FavoritesViewModel extends ViewModel {

    private MutableLiveData<String> mText;
    private MutableLiveData<List<GissList>> mListData;

    public FavoritesViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is favor fragment");
        mListData = new MutableLiveData<>();
        mListData.setValue(Application.getDataFav());
    }

    public LiveData<String> getText() {
        return mText;
    }

    public LiveData<List<GissList>> getMapData() {
        return mListData;
    }
}
