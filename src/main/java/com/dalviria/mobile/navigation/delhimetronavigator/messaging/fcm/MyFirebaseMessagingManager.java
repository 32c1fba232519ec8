/*
 * Subscribes the device to messaging topics and unsubscribes it, using the inherited registerTopic
 * and unregisterTopic. Approver topics are one fixed name. Approved-confession topics are built as
 * base, frequency and gender joined by underscores. registerConfessionsNotification first drops
 * every approved-confession topic and then subscribes to at most one. That keeps exactly one
 * matching subscription or none, whatever the earlier choice was. Only the Instant frequency looks
 * at gender; every other frequency uses the All-gender topic.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.messaging.fcm;

import com.dalviria.mobile.common.messaging.fcm.FirebaseMessagingManager;
import com.dalviria.mobile.common.model.gender.Gender;

public class MyFirebaseMessagingManager extends FirebaseMessagingManager {
    private static final String TAG = "MyFirebaseMessagingManager";

    private static final String BASE_CONFESSIONS = "User_Confessions";
    private static final String BASE_CONFESSIONS_APPROVED = "User_Confessions_Approved";
    private static final String BASE_CONFESSIONS_APPROVERS = "User_Confessions_Approvers";

    /**
     * The approver topic is the bare base name, with no frequency or gender suffix.
     */
    private static final String TOPIC_CONFESSION_APPROVERS = BASE_CONFESSIONS_APPROVERS;

    // Topic naming - [BASE]_[FREQUENCY]_[GENDER]
    private static final String ONCE_A_WEEK = NotificationFrequency.Once_A_Week.toString();
    private static final String ONCE_A_DAY = NotificationFrequency.Once_A_Day.toString();
    private static final String TWICE_A_DAY = NotificationFrequency.Twice_A_Day.toString();
    private static final String THRICE_A_DAY = NotificationFrequency.Thrice_A_Day.toString();
    private static final String INSTANT = NotificationFrequency.Instant.toString();

    /**
     * The gender part of each topic name comes from Gender.toString(), and the frequency part from
     * the enum constant name. For example, the Twice_A_Day topic for everyone is
     * "User_Confessions_Approved_Twice_A_Day_" followed by Gender.All's string.
     */
    private static final String ALL = Gender.All.toString();
    private static final String MALE = Gender.Male.toString();
    private static final String FEMALE = Gender.Female.toString();

    /**
     * Male and female variants exist for every frequency, but only the Instant ones are ever
     * subscribed to. The others appear only in unregisterConfessionsNotification.
     */
    private static final String TOPIC_CONFESSION_APPROVED_ONCE_A_WEEK_MALE = BASE_CONFESSIONS_APPROVED +"_" + ONCE_A_WEEK + "_" + MALE;
    private static final String TOPIC_CONFESSION_APPROVED_ONCE_A_WEEK_FEMALE = BASE_CONFESSIONS_APPROVED + "_" + ONCE_A_WEEK + "_" + FEMALE;
    private static final String TOPIC_CONFESSION_APPROVED_ONCE_A_WEEK_ALL = BASE_CONFESSIONS_APPROVED + "_" + ONCE_A_WEEK + "_" + ALL;

    private static final String TOPIC_CONFESSION_APPROVED_ONCE_A_DAY_MALE = BASE_CONFESSIONS_APPROVED +"_" + ONCE_A_DAY + "_" + MALE;
    private static final String TOPIC_CONFESSION_APPROVED_ONCE_A_DAY_FEMALE = BASE_CONFESSIONS_APPROVED + "_" + ONCE_A_DAY + "_" + FEMALE;
    private static final String TOPIC_CONFESSION_APPROVED_ONCE_A_DAY_ALL = BASE_CONFESSIONS_APPROVED + "_" + ONCE_A_DAY + "_" + ALL;

    private static final String TOPIC_CONFESSION_APPROVED_TWICE_A_DAY_MALE = BASE_CONFESSIONS_APPROVED +"_" + TWICE_A_DAY + "_" + MALE;
    private static final String TOPIC_CONFESSION_APPROVED_TWICE_A_DAY_FEMALE = BASE_CONFESSIONS_APPROVED + "_" + TWICE_A_DAY + "_" + FEMALE;
    private static final String TOPIC_CONFESSION_APPROVED_TWICE_A_DAY_ALL = BASE_CONFESSIONS_APPROVED + "_" + TWICE_A_DAY + "_" + ALL;

    private static final String TOPIC_CONFESSION_APPROVED_THRICE_A_DAY_MALE = BASE_CONFESSIONS_APPROVED +"_" + THRICE_A_DAY + "_" + MALE;
    private static final String TOPIC_CONFESSION_APPROVED_THRICE_A_DAY_FEMALE = BASE_CONFESSIONS_APPROVED + "_" + THRICE_A_DAY + "_" + FEMALE;
    private static final String TOPIC_CONFESSION_APPROVED_THRICE_A_DAY_ALL = BASE_CONFESSIONS_APPROVED + "_" + THRICE_A_DAY + "_" + ALL;

    private static final String TOPIC_CONFESSION_APPROVED_INSTANT_MALE = BASE_CONFESSIONS_APPROVED +"_" + INSTANT + "_" + MALE;
    private static final String TOPIC_CONFESSION_APPROVED_INSTANT_FEMALE = BASE_CONFESSIONS_APPROVED + "_" + INSTANT + "_" + FEMALE;
    private static final String TOPIC_CONFESSION_APPROVED_INSTANT_ALL = BASE_CONFESSIONS_APPROVED + "_" + INSTANT + "_" + ALL;

    private MyFirebaseMessagingManager() {
    }

    /**
     * Each call returns a new instance. This class adds no fields, so its instances differ only in
     * any state the superclass keeps.
     */
    public static MyFirebaseMessagingManager getInstance() {
        return new MyFirebaseMessagingManager();
    }

    public void registerConfessionsApprover(){
        registerTopic(TOPIC_CONFESSION_APPROVERS);
    }

    public void unregisterConfessionsApprover(){
        unregisterTopic(TOPIC_CONFESSION_APPROVERS);
    }

    /**
     * Passing None unsubscribes from every approved-confession topic and subscribes to nothing,
     * because the switch has no None case. For example, a user who moves from Instant/Female to
     * Once_A_Day ends up subscribed only to the Once_A_Day All topic.
     */
    public void registerConfessionsNotification(NotificationFrequency notificationFrequency, Gender gender){
        // A null frequency returns before the unsubscribe step, so existing subscriptions stay as
        // they are; NotificationFrequency.getNotificationFrequency returns null for unknown names.
        if(notificationFrequency == null)
            return;
        // Unsubscribing from all fifteen topics comes first, so a previous frequency or gender
        // choice is never left active alongside the new one.
        unregisterConfessionsNotification();

        switch (notificationFrequency){
            case Once_A_Week:
                registerTopic(TOPIC_CONFESSION_APPROVED_ONCE_A_WEEK_ALL);
                break;

            case Once_A_Day:
                registerTopic(TOPIC_CONFESSION_APPROVED_ONCE_A_DAY_ALL);
                break;

            case Twice_A_Day:
                registerTopic(TOPIC_CONFESSION_APPROVED_TWICE_A_DAY_ALL);
                break;

            case Thrice_A_Day:
                registerTopic(TOPIC_CONFESSION_APPROVED_THRICE_A_DAY_ALL);
                break;

            case Instant:
                // With Instant, gender must be non-null, because switching on a null enum throws
                // NullPointerException. Any gender other than Male or Female, such as All, falls
                // to the All topic.
                switch (gender){
                    case Male:
                        registerTopic(TOPIC_CONFESSION_APPROVED_INSTANT_MALE);
                        break;

                    case Female:
                        registerTopic(TOPIC_CONFESSION_APPROVED_INSTANT_FEMALE);
                        break;

                    default:
                        registerTopic(TOPIC_CONFESSION_APPROVED_INSTANT_ALL);
                        break;
                }
                break;
        }
    }

    /**
     * This clears all five frequencies times three genders, including combinations this class
     * never registers, so no earlier subscription survives.
     */
    private void unregisterConfessionsNotification(){
        unregisterTopic(TOPIC_CONFESSION_APPROVED_ONCE_A_WEEK_ALL);
        unregisterTopic(TOPIC_CONFESSION_APPROVED_ONCE_A_WEEK_MALE);
        unregisterTopic(TOPIC_CONFESSION_APPROVED_ONCE_A_WEEK_FEMALE);

        unregisterTopic(TOPIC_CONFESSION_APPROVED_ONCE_A_DAY_ALL);
        unregisterTopic(TOPIC_CONFESSION_APPROVED_ONCE_A_DAY_MALE);
        unregisterTopic(TOPIC_CONFESSION_APPROVED_ONCE_A_DAY_FEMALE);

        unregisterTopic(TOPIC_CONFESSION_APPROVED_TWICE_A_DAY_ALL);
        unregisterTopic(TOPIC_CONFESSION_APPROVED_TWICE_A_DAY_MALE);
        unregisterTopic(TOPIC_CONFESSION_APPROVED_TWICE_A_DAY_FEMALE);

        unregisterTopic(TOPIC_CONFESSION_APPROVED_THRICE_A_DAY_ALL);
        unregisterTopic(TOPIC_CONFESSION_APPROVED_THRICE_A_DAY_MALE);
        unregisterTopic(TOPIC_CONFESSION_APPROVED_THRICE_A_DAY_FEMALE);

        unregisterTopic(TOPIC_CONFESSION_APPROVED_INSTANT_ALL);
        unregisterTopic(TOPIC_CONFESSION_APPROVED_INSTANT_MALE);
        unregisterTopic(TOPIC_CONFESSION_APPROVED_INSTANT_FEMALE);
    }
}
