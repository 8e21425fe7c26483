// Stands in for the platform's org service: the orgs and persons of the ORG_ tables, loaded once.
package com.ds.org;

import org.springframework.jdbc.core.JdbcTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrgManager {
    private final Map<String, Org> orgs = new LinkedHashMap<>();
    private final Map<String, Person> persons = new LinkedHashMap<>();
    private final Map<String, String> systemCodes = new LinkedHashMap<>();

    public OrgManager(JdbcTemplate jdbc) {
        List<Map<String, Object>> orgRows = jdbc.queryForList("SELECT * FROM ORG_ORG");
        for (Map<String, Object> row : orgRows) {
            orgs.put((String) row.get("ORG_ID"), new Org((String) row.get("ORG_ID"), (String) row.get("NAME")));
            systemCodes.put((String) row.get("ORG_ID"), (String) row.get("SYSTEMCODE"));
        }
        for (Map<String, Object> row : orgRows) {
            Org org = orgs.get(row.get("ORG_ID"));
            org.parent = orgs.get(row.get("PARENT_ID"));
            if (org.parent != null) {
                org.parent.childrenList.add(org);
            }
        }
        for (Map<String, Object> row : jdbc.queryForList("SELECT * FROM ORG_PERSON")) {
            persons.put((String) row.get("PERSON_ID"), new Person((String) row.get("PERSON_ID"), (String) row.get("NAME")));
        }
        for (Map<String, Object> row : jdbc.queryForList("SELECT * FROM ORG_PERSON_ORG")) {
            Person person = persons.get(row.get("PERSON_ID"));
            Org org = orgs.get(row.get("ORG_ID"));
            if (person != null && org != null) {
                person.orgList.add(org);
                org.personList.add(person);
            }
        }
    }

    public List<Org> getTopOrgs(String systemCode) {
        List<Org> tops = new ArrayList<>();
        for (Org org : orgs.values()) {
            if (org.getParent() == null && systemCode.equals(systemCodes.get(org.getOrgId()))) {
                tops.add(org);
            }
        }
        Collections.sort(tops);
        return tops;
    }

    public Org getOrgByID(String orgId) throws OrgNotFoundException {
        Org org = orgs.get(orgId);
        if (org == null) {
            throw new OrgNotFoundException("org not found: " + orgId);
        }
        return org;
    }

    public Person getPersonByID(String personId) {
        return persons.get(personId);
    }
}
