// Stands in for the workflow engine's activity rights: perform type and sequence, and its groups of persons.
package com.ds.bpm.client;

import com.ds.bpm.enums.activitydef.ActivityDefPerformSequence;
import com.ds.bpm.enums.activitydef.ActivityDefPerformtype;
import com.ds.common.util.StringUtility;
import com.ds.org.Person;
import com.ds.server.OrgManagerFactory;

import java.util.ArrayList;
import java.util.List;

public class ActivityDefRight {
    private final ActivityDef activityDef;

    ActivityDefRight(ActivityDef activityDef) {
        this.activityDef = activityDef;
    }

    public ActivityDefPerformtype getPerformType() {
        return ActivityDefPerformtype.valueOf(activityDef.get("PERFORMTYPE"));
    }

    public ActivityDefPerformSequence getPerformSequence() {
        return ActivityDefPerformSequence.valueOf(activityDef.get("PERFORMSEQUENCE"));
    }

    public List<Person> getPerFormPersons() {
        return persons("PERFORMERS");
    }

    public List<Person> getReaderPersons() {
        return persons("READERS");
    }

    public List<Person> getInsteadSignPersons() {
        return persons("INSTEADSIGNS");
    }

    private List<Person> persons(String column) {
        List<Person> persons = new ArrayList<>();
        for (String personId : StringUtility.split(activityDef.get(column), ";")) {
            Person person = OrgManagerFactory.getOrgManager().getPersonByID(personId);
            if (person != null) {
                persons.add(person);
            }
        }
        return persons;
    }
}
