/*
 * Holds a skin test questionnaire: a top-level image, a list of questions whose options a to e
 * each carry a description and a float score, and a list of result bands bounded by start and end
 * scores with titled scheme texts. The types only store values through plain getters and setters.
 * Nothing here totals scores or picks a band, so code that uses it must add up the chosen options'
 * scores and match the total against the bands. SkinTestScoreModel reuses the option type to
 * record one chosen answer per question.
 */
package com.jalsalia.vsmei.mine.model.model;

import java.util.List;

public class SkinTestQuesModel {
    private String image;
    /**
     * Questions in list order; each also carries its own sequence number, and nothing here checks
     * that number against its position in the list.
     */
    private List<QuestionListsEntity> question_lists;
    /**
     * Result bands; nothing here checks that their score ranges cover every possible total or that
     * they do not overlap.
     */
    private List<TestResultEntity> test_result;

    public void setQuestion_lists(List<QuestionListsEntity> question_lists) {
        this.question_lists = question_lists;
    }

    public void setTest_result(List<TestResultEntity> test_result) {
        this.test_result = test_result;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<QuestionListsEntity> getQuestion_lists() {
        return question_lists;
    }

    public List<TestResultEntity> getTest_result() {
        return test_result;
    }

    /**
     * One question: its number, its text and its answer options.
     */
    public static class QuestionListsEntity {
        /**
         * SkinTestScoreModel keeps an int sequence next to a chosen option, so this is the value
         * an answer can be matched back on.
         */
        private int sequence;
        private String question_detail;
        /**
         * Stays null until set, so read it with a null check before calling getA to getE.
         */
        private QuestionListsEntity.OptionsEntity options;

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setQuestion_detail(String question_detail) {
            this.question_detail = question_detail;
        }

        public void setOptions(QuestionListsEntity.OptionsEntity options) {
            this.options = options;
        }

        public int getSequence() {
            return sequence;
        }

        public String getQuestion_detail() {
            return question_detail;
        }

        public QuestionListsEntity.OptionsEntity getOptions() {
            return options;
        }

        /**
         * Five fixed answer slots rather than a list. Any slot never set stays null, so code that
         * walks a to e must skip null slots.
         */
        public static class OptionsEntity {
            private QuestionListsEntity.OptionsEntity.OtionsEntity a;
            private QuestionListsEntity.OptionsEntity.OtionsEntity b;
            private QuestionListsEntity.OptionsEntity.OtionsEntity c;
            private QuestionListsEntity.OptionsEntity.OtionsEntity d;
            private QuestionListsEntity.OptionsEntity.OtionsEntity e;

            public void setA(QuestionListsEntity.OptionsEntity.OtionsEntity a) {
                this.a = a;
            }

            public void setB(QuestionListsEntity.OptionsEntity.OtionsEntity b) {
                this.b = b;
            }

            public void setC(QuestionListsEntity.OptionsEntity.OtionsEntity c) {
                this.c = c;
            }

            public void setD(QuestionListsEntity.OptionsEntity.OtionsEntity d) {
                this.d = d;
            }

            public void setE(QuestionListsEntity.OptionsEntity.OtionsEntity e) {
                this.e = e;
            }

            public QuestionListsEntity.OptionsEntity.OtionsEntity getA() {
                return a;
            }

            public QuestionListsEntity.OptionsEntity.OtionsEntity getB() {
                return b;
            }

            public QuestionListsEntity.OptionsEntity.OtionsEntity getC() {
                return c;
            }

            public QuestionListsEntity.OptionsEntity.OtionsEntity getD() {
                return d;
            }

            public QuestionListsEntity.OptionsEntity.OtionsEntity getE() {
                return e;
            }


            /**
             * One answer's description text and its score; the type name is used as it stands.
             */
            public static class OtionsEntity {
                private String describtion;
                /**
                 * Defaults to 0 when never set, so an unset score adds nothing to a total.
                 */
                private float score;

                public void setScore(float score) {
                    this.score = score;
                }

                public void setDescribtion(String describtion) {
                    this.describtion = describtion;
                }

                public float getScore() {
                    return score;
                }

                public String getDescribtion() {
                    return describtion;
                }
            }
        }
    }

    /**
     * One result band: the score range it covers, its name and image, advice entries, tips and a
     * zone id.
     */
    public static class TestResultEntity {
        /**
         * The bounds are ints while option scores are floats, so a float total has to be compared
         * against them with care; whether each bound is inclusive is not decided here.
         */
        private int start_scroe;
        private int end_score;
        private String result_name;
        private String image;
        /**
         * Null unless set, so an empty band gives no advice entries rather than an empty list.
         */
        private List<ResultSchemeEntity> result_scheme;
        /**
         * Starts false, so a band whose flag is never set reads as not needing a recommendation
         * list.
         */
        private boolean need_recommend_list= false;
        private String tips;
        private String zone_id;

        public void setStart_scroe(int start_scroe) {
            this.start_scroe = start_scroe;
        }

        public void setEnd_score(int end_score) {
            this.end_score = end_score;
        }

        public void setResult_name(String result_name) {
            this.result_name = result_name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setResult_scheme(List<ResultSchemeEntity> result_scheme) {
            this.result_scheme = result_scheme;
        }

        public void setNeed_recommend_list(boolean need_recommend_list) {
            this.need_recommend_list = need_recommend_list;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setZone_id(String zone_id) {
            this.zone_id = zone_id;
        }

        public int getStart_scroe() {
            return start_scroe;
        }

        public int getEnd_score() {
            return end_score;
        }

        public String getResult_name() {
            return result_name;
        }

        public List<ResultSchemeEntity> getResult_scheme() {
            return result_scheme;
        }

        public boolean isNeed_recommend_list() {
            return need_recommend_list;
        }

        public String getTips() {
            return tips;
        }

        public String getZone_id() {
            return zone_id;
        }

        /**
         * One advice entry, a title paired with its content text.
         */
        public static class ResultSchemeEntity {
            private String scheme_title;
            private String scheme_content;

            public void setScheme_title(String scheme_title) {
                this.scheme_title = scheme_title;
            }

            public void setScheme_content(String scheme_content) {
                this.scheme_content = scheme_content;
            }

            public String getScheme_title() {
                return scheme_title;
            }

            public String getScheme_content() {
                return scheme_content;
            }
        }
    }
}
