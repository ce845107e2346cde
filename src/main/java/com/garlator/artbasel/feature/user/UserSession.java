/*
 * Declares the operations on a user session: result callbacks, the session key, the user object,
 * invitation and time-slot data, VIP card, device and benefit data, deleted notifications, and
 * many flags, strings, times and maps, plus a snackbar request and a blocked-user check. The
 * interface holds no state of its own, so each value lives in whatever class implements it.
 */
package com.garlator.artbasel.feature.user;

import app.content.sections.InvitationModule;

import com.garlator.artbasel.feature.user.model.JsonUser;
import com.garlator.artbasel.feature.vipcard.model.VipBenefitsResponse;
import com.garlator.artbasel.feature.vipcard.model.VipCardDeviceList;
import com.garlator.artbasel.feature.vipcard.model.VipCardList;
import com.garlator.artbasel.model.enums.SnackBarMassageType;
import com.garlator.artbasel.model.vip.InvitationItem;
import com.garlator.artbasel.model.vip.timeslot.InvitationItemList;
import com.garlator.artbasel.model.vip.timeslot.TimeSlotResponse;
import com.garlator.artbasel.newfeature.models.DeletedNotificationItems;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

public interface UserSession {

    /**
     * Result listener with two outcomes that take no arguments, so an error passes no cause to the
     * listener.
     */
    interface UserCallback {
        void onSuccess();
        void onError();
    }

    void setCallback(UserCallback callback);
    void setTimeSlotResponse(TimeSlotResponse response);
    String getSessionKey();
    /**
     * Maps and sets in this interface are raw types, so the compiler checks no key or value types
     * and callers must cast what they read. A LinkedHashMap iterates in insertion order.
     */
    void setLinkedCache(LinkedHashMap linkHashMap);
    LinkedHashMap getLinkedCache();
    void setFlagD(boolean value);
    void setFlagD0(boolean value);

    void setInvitationItems(InvitationItemList list);
    int getInvitationCount();
    boolean isFlagF();
    void setTokenF(String token);
    void setMapG(HashMap map);

    void clearG();
    boolean isFlagH();

    long getTimeH();

    void setNameI(String name);

    void setCountI(int count);

    void resetJ();

    void setMapJ(HashMap map);
    void setFlagK(boolean flag);
    String getNameK();

    void setFlagL(boolean flag);
    DeletedNotificationItems getDeletedNotifications();

    boolean isFlagM();

    HashMap getMapM();

    void setFlagN(boolean isFlagN);
    void setFlagN0(boolean isFlagN0);

    boolean isFlagO();

    LinkedHashMap getLinkedMapO();

    void setFlagP(boolean flag);

    boolean isFlagP0();

    HashMap getMapQ();
    void setInvitationItem(InvitationItem item);

    boolean isFlagR();
    /**
     * Benefits are read and written as a whole VipBenefitsResponse, through getBenefits here and
     * setBenefits below.
     */
    VipBenefitsResponse getBenefits();
    HashMap getMapS();
    void setLinkedMapS(LinkedHashMap map);
    boolean isFlagT();

    void setTextT(String text);

    String getTextU();
    boolean isFlagU();

    void setTextV(String text);

    String getTextV();

    void setSettingsW(InvitationModule module);
    void setTextX(String text);
    void setTimeY(long timeY);

    String getTextZ();
    boolean isFlagA();

    void setFlagA0(boolean flag);

    void setTextB(String text);

    boolean isFlagB0();
    void setFlagC(boolean flag);

    void setFlagC0(boolean flag);
    /**
     * Takes the message kind as an enum value, so callers choose from fixed types rather than
     * passing text.
     */
    void showSnackBar(SnackBarMassageType snackType);

    void setDeviceList(VipCardDeviceList cardList);

    boolean isFlagE();

    String getTextE0();
    HashSet getSetF();
    void addCallback(UserCallback callback);
    void setTextG(String text);

    InvitationItemList getInvitationList();

    void setFlagH(boolean flag);

    int getCountH();

    boolean isFlagI();

    long getTimeI();

    boolean isFlagJ();

    boolean isFlagJ0();
    void setFlagK2(boolean flag);

    void setBenefits(VipBenefitsResponse response);
    String getTextL();
    HashMap getMapL();
    boolean isFlagM2();

    String getTextM();

    void setCardList(VipCardList cardList);
    void setMapN(HashMap map);
    boolean isFlagO2();

    void setUser(JsonUser user);
    void setFlagP2(boolean flag);
    boolean isFlagP3();
    void setFlagQ(boolean flag);

    void setFlagQ0(boolean flag);
    void setMapR(HashMap map);
    void setDeletedNotifications(DeletedNotificationItems items);
    boolean isFlagS();
    VipCardDeviceList getDeviceList();

    void setFlagT(boolean flag);
    void setTextT2(String text);
    void setFlagU(boolean flag);
    void setTextU2(String text);
    String getTextV2();
    void setCardList2(VipCardList cardList);
    void setTimeW(long timeW);
    void resetW();
    /**
     * Unlike the other is-methods, this one takes an argument and answers about the text it is
     * given.
     */
    boolean isTextX(String text);
    boolean isFlagX();
    void setSetY(HashSet set);
    boolean isFlagY();
    void setTextZ(String text);
    String getTextZ2();


    /**
     * Answers, for a user id given as a String, whether that user is blocked.
     */
    boolean isBlockedUser(String userId);
}
