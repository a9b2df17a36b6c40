package com.simple.tok.callback2;

import com.simple.tok.bean.LangRegion;
import com.simple.tok.callback.person.LangCallback;
import com.simple.tok.callback.person.LangRegionCallback;
import com.simple.tok.callback.person.PersonCallback;
import com.simple.tok.callback.person.PersonDetailCallback;
import com.simple.tok.callback.person.PersonFieldCallback;
import com.simple.tok.callback.person.PersonInfoCallback;
import com.simple.tok.callback.person.PersonNameCallback;
import com.simple.tok.callback.person.PersonPairCallback;
import com.simple.tok.callback.person.PersonStateCallback;
import com.simple.tok.callback.person.PersonTagCallback;

import java.io.File;
import java.util.Map;

public interface NetworkApi {

    void getLangs(LangCallback callback);

    void getLangRegions(LangRegionCallback callback);

    void setLangRegion(LangRegion langRegion, LangRegionCallback callback);

    void uploadPersonFile(File file, Map<String, String> params, PersonInfoCallback callback);

    void uploadPersonImage(File file, Map<String, String> params, PersonInfoCallback callback);

    void uploadPersonAvatar(File file, Map<String, String> params, PersonInfoCallback callback);

    void refreshPersonState(PersonStateCallback callback);

    void getPersonState(PersonStateCallback callback);

    void getPersonDetail(PersonDetailCallback callback);

    void updatePersonDetail(Map<String, String> keyList, Map<String, String> queryMap,
                            PersonDetailCallback callback);

    void getPersonPair(PersonPairCallback callback);

    void updatePerson(String headImg, String nickName, String desc, String birthday, PersonCallback callback);

    void updatePersonName(String firstName, String lastName, String middleName, String nickName, String extra,
                          PersonNameCallback callback);

    void fetchPersonName(String userId, PersonNameCallback callback);

    void selectPersonTag(String tagId, String level, PersonTagCallback callback);

    void updatePersonTag(String tagId, String status, String desc, String level, PersonTagCallback callback);

    void clearPersonTag(String tagId, String level, PersonTagCallback callback);

    void setPersonField(String fieldId, String fieldName, String fieldPath, String fieldValue,
                        PersonFieldCallback callback);

    void readPersonField(String fieldId, String fieldName, PersonFieldCallback callback);

    void clearPersonField(String fieldId, String fieldName, PersonFieldCallback callback);
}
