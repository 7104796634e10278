/*
 * Route document for Jackson: identifiers and totals, then Vertices, Instructions and Points
 * wrapper elements holding Vertice, Instruction and Point entries. The constructor copies each
 * argument into the field with the same role.
 */
package com.melnevel.globalapp.igs620.bean.model;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;

import java.util.List;

public class Route {
    public int RouteId;
    public int Lang;
    public long Distance;
    public long Duration;

    public double Ascent;
    public double Descent;
    public int VerticesCount;
    public int InstructionsCount;
    public int PointsCount;

    /**
     * Each vertex is written as a <Vertice> element inside a single <Vertices> wrapper.
     */
    @JacksonXmlElementWrapper(localName = "Vertices")
    public List<Vertice> Vertice;

    @JacksonXmlElementWrapper(localName = "Instructions")
    public List<Instruction> Instruction;

    @JacksonXmlElementWrapper(localName = "Points")
    public List<Point> Point;

    /**
     * The three count fields are passed in separately rather than read from the list sizes, so
     * they match the lists only when the caller supplies matching values.
     */
    public Route(int id, int Lang, long Distance, long Duration, double Ascent, double Descent,
                 int VerticesCount, int InstructionsCount, int PointsCount,
                 List<Vertice> verticeList, List<Instruction> instructionList, List<Point> pointList) {
        this.RouteId = id;
        this.Lang = Lang;
        this.Distance = Distance;
        this.Duration = Duration;
        this.Ascent = Ascent;
        this.Descent = Descent;
        this.VerticesCount = VerticesCount;
        this.InstructionsCount = InstructionsCount;
        this.PointsCount = PointsCount;
        this.Vertice = verticeList;
        this.Instruction = instructionList;
        this.Point = pointList;
    }
}
