/*
 * Holds one feedback submission: a feedback number, its id and session string, and a list of
 * answers, each pairing an int id with an int answer.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class FeedbackAnswer {

    public int feedback;
    public List<Answer> answer;
    public String id;
    public String access_session;

    public static class Answer{
        public int id;
        public int answer;
    }
}
