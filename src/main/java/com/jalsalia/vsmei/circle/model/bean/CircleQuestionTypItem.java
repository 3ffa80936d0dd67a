/*
 * Holds one question type entry. The constructor sets only name and ename.
 */
package com.jalsalia.vsmei.circle.model.bean;

public class CircleQuestionTypItem {

public String id;
public String ename;
public String name;
public String description;
public String create_time;


public CircleQuestionTypItem(String name,String ename)
{
    this.name = name;
    this.ename = ename;
}

}
