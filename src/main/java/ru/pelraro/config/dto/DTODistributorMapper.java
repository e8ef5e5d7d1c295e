/*
 * Turns distributor DTOs into Distributor objects, each with build info and a list of variables.
 * Variable ids are numbered in sequence across all distributors. The map method passes each
 * distributor the next free id, then advances it by that distributor's variable count.
 */
package ru.pelraro.config.dto;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.content.Distributor;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTODistributorMapper implements DTOMapper<List<DTOConfiguration.Config.DistributorAnchores>, List<Distributor>> {

    @NonNull
    private List<Distributor.Variable> buildVariables(List<DTOConfiguration.Config.DistributorAnchores.DistributorVariables> input, int firstId) {
        List<Distributor.Variable> result = new ArrayList<>();
        for (int i = 0; i < input.size(); i++) {
            DTOConfiguration.Config.DistributorAnchores.DistributorVariables variable = input.get(i);
            result.add(new Distributor.Variable(variable.getName(), variable.getPattern(), firstId + i));
        }
        return result;
    }

    /**
     * When the DTO has no build info, the builder is built with no fields set, and the distributor
     * still gets a BuildInfo object.
     */
    private Distributor buildDistributor(DTOConfiguration.Config.DistributorAnchores input, int firstId) {
        Distributor.BuildInfo.Builder buildInfoBuilder = Distributor.BuildInfo.newBuilder();
        DTOConfiguration.Config.DistributorAnchores.BuildInfo bundleBuildInfo = input.getBuildInfo();
        if (bundleBuildInfo != null) {
            buildInfoBuilder
                    .setBoard(bundleBuildInfo.getBoard())
                    .setBootloader(bundleBuildInfo.getBootloader())
                    .setBrand(bundleBuildInfo.getBrand())
                    .setDevice(bundleBuildInfo.getDevice())
                    .setFingerprint(bundleBuildInfo.getFingerprint())
                    .setHardware(bundleBuildInfo.getHardware())
                    .setManufacturer(bundleBuildInfo.getManufacturer())
                    .setModel(bundleBuildInfo.getModel())
                    .setProduct(bundleBuildInfo.getProduct())
                    .setTags(bundleBuildInfo.getTags())
                    .setTime(bundleBuildInfo.getTime());
        }

        Distributor.BuildInfo buildInfo = buildInfoBuilder.build();

        List<Distributor.Variable> variables = buildVariables(input.getVariables(), firstId);

        return new Distributor(input.getName(), buildInfo, variables);
    }

    @Override
    public List<Distributor> map(List<DTOConfiguration.Config.DistributorAnchores> input) {
        List<Distributor> distributors = new ArrayList<>();
        // Running total of variables assigned so far, and so the next free id. Distributors with
        // 2, then 3, variables get ids 0–1 and 2–4, and a third distributor would start at 5.
        int currentVarId = 0;
        for (DTOConfiguration.Config.DistributorAnchores distributorInfo : input) {
            Distributor distributor = buildDistributor(distributorInfo, currentVarId);
            distributors.add(distributor);
            // Advances by the built distributor's own variable count, so ids stay unique as long
            // as that count matches the number of input variables.
            currentVarId += distributor.getVariables().size();
        }
        return distributors;
    }
}
